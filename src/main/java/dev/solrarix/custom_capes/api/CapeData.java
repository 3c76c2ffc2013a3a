package dev.solrarix.custom_capes.api;

/**
 * A cape's PNG texture and details. Editable and deletable are for the signed-in player;
 * translatable means that name and description are translation keys.
 */
public record CapeData(byte[] texture, String name, String description, boolean editable, boolean deletable, boolean translatable) {

    /**
     * The copy shares this record's texture array, and record equality compares that array by
     * reference.
     */
    public CapeData withName(String name) {
        return new CapeData(texture, name, description, editable, deletable, translatable);
    }

    public CapeData withDescription(String description) {
        return new CapeData(texture, name, description, editable, deletable, translatable);
    }

}
