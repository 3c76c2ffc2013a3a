/*
 * Scrollable list of CapeInfoEntry rows owned by a CapeOptionsScreen; the public screen field lets
 * entries open the edit screen on it and reload its data. The two list overrides only call the
 * superclass.
 */
package dev.solrarix.custom_capes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ObjectSelectionList;

public class CapeListWidget extends ObjectSelectionList<CapeInfoEntry> {

    public final CapeOptionsScreen screen;

    public CapeListWidget(CapeOptionsScreen screen, Minecraft client, int itemHeight) {
        // 256 wide, 100 tall, at y 0; rows are 232 wide.
        super(client, 256, 100, 0, itemHeight);
        this.screen = screen;
    }

    @Override
    public int getRowWidth() {
        return 232;
    }

    @Override
    public void clearEntries() {
        super.clearEntries();
    }

    @Override
    public int addEntry(CapeInfoEntry e) {
        return super.addEntry(e);
    }

}
