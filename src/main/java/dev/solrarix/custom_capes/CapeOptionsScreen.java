package dev.solrarix.custom_capes;

import com.google.gson.JsonObject;

import dev.solrarix.custom_capes.api.CustomCapesAPI;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

/**
 * Lists the capes the player may select. It uses its own "capes_options" holder, whose textures
 * are freed in removed().
 */
public class CapeOptionsScreen extends OptionsSubScreen {

    private final CapeDataHolderImpl capeData = new CapeDataHolderImpl("capes_options");
    private final CapeListWidget capeList = new CapeListWidget(this, Minecraft.getInstance(), 48);

    public CapeOptionsScreen(Screen parent, Options gameOptions) {
        super(parent, gameOptions, Component.translatable("epcc.options.capeSettings"));
    }

    @Override
    protected void addOptions() {

    }

    @Override
    protected void addContents() {
        addRenderableWidget(capeList);
    }

    @Override
    protected void repositionElements() {
        super.repositionElements();
        // On a 320-wide screen the list's left edge is 320/2 - 128 = 32, at y 33.
        capeList.setPosition(width/2 - 128, 33);
    }

    /**
     * Runs each time the screen is shown, also on the way back from CapeEditScreen.
     */
    @Override
    public void added() {
        reloadData();
    }

    /**
     * Rebuilds the rows from the service and selects the player's selected cape.
     */
    public void reloadData() {
        // Clearing first keeps a reload, as on the way back from CapeEditScreen, from adding the
        // rows a second time.
        capeList.clearEntries();
        // The request runs on the API thread so the game thread never waits for the service; a
        // failed answer leaves the list empty.
        CustomCapesAPI.executorService.submit(() -> {
            JsonObject player = CustomCapesAPI.requestPlayerInfo(CustomCapesAPI.PLAYER_ID);
            if(!player.get("ok").getAsBoolean()) {
                return;
            }
            // Rows and the widget are only touched on the game thread, so the answer is handed
            // back through execute.
            Minecraft.getInstance().execute(() -> player.getAsJsonArray("capes").forEach(cape -> {
                CapeInfoEntry entry = new CapeInfoEntry(capeList, cape.getAsString());
                capeList.addEntry(entry);
                // The callback fills in the row's texture and details after the row is in the
                // list.
                capeData.loadCape(entry.getId(), true, (identifier, details) -> {
                    entry.setCapeTexture(identifier);
                    entry.setDetails(details);
                });
                // JSON values are compared, so a JSON null selectedCapeId matches no row and
                // nothing is selected.
                if(cape.equals(player.get("selectedCapeId"))) {
                    capeList.setSelected(entry);
                }
            }));
        });
    }

    @Override
    public void removed() {
        // Runs whenever another screen replaces this one, including CapeEditScreen.
        capeData.close();
    }

}
