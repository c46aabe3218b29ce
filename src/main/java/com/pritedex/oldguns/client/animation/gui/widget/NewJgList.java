/*
 * Scrollable list widget that draws and clicks only the items whose indices fall in the
 * RangeHandler's [start, end) window. Each item gets an equal slot of height / visibleRange
 * pixels. A click toggles an item: an unpressed item becomes selected and gets handleMouse, and a
 * pressed item is unselected and gets onUnselect. addItem and clear keep the range in step with
 * the item count.
 */
package com.pritedex.oldguns.client.animation.gui.widget;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.RangeHandler;
import com.pritedex.oldguns.client.animation.gui.NewAnimationGui;
import com.pritedex.oldguns.client.render.RenderHelper;
import com.pritedex.oldguns.utils.Color;
import com.pritedex.oldguns.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

public class NewJgList extends JgAbstractWidget {
    List<AbstractJgListItem> items;
    RangeHandler range;
    /**
     * Index of the last item pressed, or -1 after construction or after an item is unpressed.
     */
    int selected;

    public NewJgList(int x, int y, int w, int h, NewAnimationGui parent, RangeHandler range) {
        super(x, y, w, h, parent);
        this.range = range;
        items = new ArrayList<>();
        selected = -1;
    }

    @Override
    public void tick() {

    }

    @Override
    protected void renderWidget(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        if (visible) {
            RenderHelper.rect(gui, getX(), getY(), width, height, Color.rgba(0, 0, 0, 255));

            for (int i = range.getStart(); i < range.getEnd(); i++) {
                int x = getX();
                // This y is relative to the list top; drawing, handleMouse and onUnselect add getY().
                int y = (i - range.getStart()) * (height / range.getVisibleRange());

                AbstractJgListItem item = items.get(i);
                item.render(gui, x, getY() + y, width, height / range.getVisibleRange(), i);
            }
        }
    }

    @Override
    public boolean mouseClicked(double mx, double my, int btn) {
        for (int i = range.getStart(); i < range.getEnd(); i++) {
            int x = getX();
            int y = (i - range.getStart()) * (height / range.getVisibleRange());

            // Every slot in the window is tested; pressing one item does not reset other items'
            // pressed flags.
            if (Utils.collides(x, getY() + y, width, height / range.getVisibleRange(), mx, my)) {
                AbstractJgListItem item = items.get(i);
                if (!item.isPressed()) {
                    selected = i;
                    item.setPressed(true);
                    item.handleMouse(mx, my, btn, x, getY() + y, width, height / range.getVisibleRange());
                } else {
                    selected = -1;
                    item.setPressed(false);
                    item.onUnselect(mx, my, btn, x, getY() + y, width, height / range.getVisibleRange());
                }
            }
        }

        return super.mouseClicked(mx, my, btn);
    }

    public void clear() {
        items.clear();
        // The range is cleared and then updated with a count of zero, so the window is empty
        // afterwards.
        range.clear();
        range.update(0, 0);
    }

    public void addItem(AbstractJgListItem item) {
        items.add(item);
        // The range is given the new item count after each add.
        range.update(items.size(), 0);
    }

    /**
     * Call this only while selected is a valid index; with -1, items.get throws
     * IndexOutOfBoundsException.
     */
    public AbstractJgListItem getSelectedItem() {
        return items.get(selected);
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int size() {
        return items.size();
    }

    /**
     * Base class for list rows. The owning list sets pressed from mouseClicked, and animation is
     * an optional link set through setAnimation.
     */
    public static abstract class AbstractJgListItem {
        protected boolean pressed;
        protected NewJgList parent;
        protected Animation animation;

        public AbstractJgListItem(NewJgList parent) {
            this.parent = parent;
        }

        public abstract void render(GuiGraphics graphics, int x, int y, int width, int height, int index);
        public abstract void handleMouse(double mx, double my, int btn, double x, double y, double width, double height);
        public abstract void onUnselect(double mx, double my, int btn, double x, double y, double width, double height);

        public void setAnimation(Animation animation) {
            this.animation = animation;
        }

        public Animation getAnimation() {
            return animation;
        }

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }

        public boolean isPressed() {
            return pressed;
        }
    }
}
