/*
 * A scrolling grid that lays keys out row by row from one list. The side bar's progress, from 0 to
 * 1, picks the first visible row. Rendering, clicks and key positions all derive the same visible
 * slice from that row. The selection is stored as an index into the full list. Dragging the bar,
 * scrolling the wheel and clearing the list all move that progress.
 */
package com.pritedex.oldguns.client.animation.gui.widget;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * A grid of square keys, w / itemSize columns by h / itemSize visible rows, scrolled by rows through
 * a side bar drawn from the texture. Clicking a key selects it and calls onClick; clicking the
 * selected key again unselects it and calls onUnselect.
 */
public class JgListWidget<T extends JgListWidget.JgListKey> extends AbstractWidget {
    List<T> items = new ArrayList<>();
    int itemSize;
    /**
     * An index into items, not a screen position, so scrolling keeps the selection. -1 means no
     * key is selected.
     */
    int selected = -1;
    SideBar sideBar;

    public JgListWidget(int x, int y, int w, int h, int itemSize, ResourceLocation texture) {
        super(x, y, w, h, Component.empty());
        this.itemSize = itemSize;
        this.sideBar = new SideBar(texture);
    }

    @Override
    protected void renderWidget(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        sideBar.render(gg);
        int first = getFirstRow() * getColumns();
        // The visible slice spans one page of keys from the first visible row, capped at the list
        // size. With 6 columns, 3 rows, 20 keys and progress 1, it covers indices 6 to 19.
        int last = Math.min(items.size(), first + getColumns() * getRows());
        for (int i = first; i < last; i++) {
            items.get(i).render(gg, getKeyX(i), getKeyY(i), mouseX, mouseY, i, i == selected);
        }
        // Hovered parts (tooltips) go on top of every key.
        for (int i = first; i < last; i++) {
            items.get(i).renderHovered(gg, getKeyX(i), getKeyY(i), mouseX, mouseY, i, i == selected);
        }
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // Only the left button counts, and only while the widget is active and visible.
        if (!active || !visible || button != 0) return false;
        // The bar is checked before the keys.
        if (sideBar.isOver(mx, my)) {
            sideBar.drag(my);
            return true;
        }
        int first = getFirstRow() * getColumns();
        int last = Math.min(items.size(), first + getColumns() * getRows());
        for (int i = first; i < last; i++) {
            // The pointer is truncated to whole pixels before the hit test.
            if (items.get(i).isHovered(getKeyX(i), getKeyY(i), (int) mx, (int) my)) {
                if (i == selected) {
                    selected = -1;
                    items.get(i).onUnselect(mx, my, i);
                } else {
                    selected = i;
                    items.get(i).onClick(mx, my, i);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseDragged(double mx, double my, int button, double dragX, double dragY) {
        // Dragging follows the pointer only while it stays over the bar.
        if (sideBar.isOver(mx, my)) {
            sideBar.drag(my);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double scrollX, double scrollY) {
        int hidden = getHiddenRows();
        if (hidden > 0) {
            // One notch moves one row. With 2 hidden rows, scrolling up by 1 lowers progress by
            // 0.5.
            sideBar.setProgress(sideBar.progress - (float) scrollY / hidden);
        }
        // Returns true even when no row is hidden, so the scroll is consumed either way.
        return true;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {

    }

    public void addItem(T item) {
        // The key takes the grid's cell size, so its hover test matches its cell.
        item.size = itemSize;
        items.add(item);
    }

    public void clearItems() {
        items.clear();
        // Clearing also drops the selection and scrolls back to the top.
        selected = -1;
        sideBar.setProgress(0);
    }

    public SideBar getSideBar() {
        return sideBar;
    }

    private int getColumns() {
        // At least one column, so a list narrower than one key still lays out.
        return Math.max(1, width / itemSize);
    }

    private int getRows() {
        return height / itemSize;
    }

    /**
     * Rows that do not fit, so 20 keys in 6 columns and 3 rows leave 1 row hidden.
     */
    private int getHiddenRows() {
        // Rounds the row count up.
        int rows = (items.size() + getColumns() - 1) / getColumns();
        return Math.max(0, rows - getRows());
    }

    private int getFirstRow() {
        // Rounds to the nearest row. With 1 hidden row, progress below 0.5 shows row 0 first.
        return Math.round(sideBar.progress * getHiddenRows());
    }

    private int getKeyX(int index) {
        return getX() + (index % getColumns()) * itemSize;
    }

    private int getKeyY(int index) {
        // Rows above the first visible one would get negative offsets, but only the visible slice
        // is ever placed.
        return getY() + (index / getColumns() - getFirstRow()) * itemSize;
    }

    /**
     * The vertical bar xOffset px right of the list, as tall as the list. Its 12x15 thumb is drawn
     * from the texture at u 176, v 0.
     */
    public class SideBar {
        static final int BAR_W = 12;
        static final int BAR_H = 15;
        ResourceLocation texture;
        int xOffset;
        float progress;

        SideBar(ResourceLocation texture) {
            this.texture = texture;
        }

        public void setXOffset(int xOffset) {
            this.xOffset = xOffset;
        }

        void setProgress(float progress) {
            // Clamped to between 0 and 1.
            this.progress = Math.max(0f, Math.min(1f, progress));
        }

        int getX() {
            return JgListWidget.this.getX() + width + xOffset;
        }

        boolean isOver(double mx, double my) {
            return mx >= getX() && mx < getX() + BAR_W && my >= JgListWidget.this.getY() && my < JgListWidget.this.getY() + height;
        }

        /**
         * Centres the thumb on the pointer.
         */
        void drag(double my) {
            // Centres the thumb under the pointer. For a list 60 tall, a pointer 37.5 below the
            // top gives (37.5 - 7.5) / 45, about 0.67.
            setProgress((float) ((my - JgListWidget.this.getY() - BAR_H / 2f) / (height - BAR_H)));
        }

        void render(GuiGraphics gg) {
            // The thumb travels height minus 15, so at progress 1 its bottom meets the list's
            // bottom.
            gg.blit(texture, getX(), JgListWidget.this.getY() + (int) (progress * (height - BAR_H)), 176, 0, BAR_W, BAR_H);
        }
    }

    public static abstract class JgListKey {
        /**
         * The default cell size, replaced by the list's size in addItem.
         */
        int size = 16;

        public abstract void onClick(double mx, double my, int index);

        public abstract void onUnselect(double mx, double my, int index);

        public abstract void render(GuiGraphics gg, int x, int y, int mouseX, int mouseY, int index, boolean selected);

        public abstract void renderHovered(GuiGraphics gg, int x, int y, int mouseX, int mouseY, int index, boolean selected);

        public boolean isHovered(int x, int y, int mouseX, int mouseY) {
            // The box includes its left and top edges but not its right and bottom edges.
            return mouseX >= x && mouseX < x + size && mouseY >= y && mouseY < y + size;
        }

        public void shadow(GuiGraphics gg, int x, int y) {
            // The overlay is always 16 by 16, whatever size the key has.
            gg.fill(x, y, x + 16, y + 16, 0x80000000);
        }

        public void highlight(GuiGraphics gg, int x, int y) {
            gg.fill(x, y, x + 16, y + 16, 0x80FFFFFF);
        }
    }
}
