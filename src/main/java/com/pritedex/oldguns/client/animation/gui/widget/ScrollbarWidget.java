/*
 * Draggable scrollbar made of a track drawn at the widget bounds and a bar whose screen position
 * is held in barPos. The bar is vertical when the widget is narrower than it is tall, and it then
 * spans the track's full cross-axis. Dragging and scrolling move the bar, clamp it to the track
 * and report the new progress, 0 to 1, through the optional callback. setProgress moves the bar
 * without calling the callback.
 */
package com.pritedex.oldguns.client.animation.gui.widget;

import com.pritedex.oldguns.client.animation.gui.NewAnimationGui;
import com.pritedex.oldguns.client.render.RenderHelper;
import com.pritedex.oldguns.utils.Color;
import com.pritedex.oldguns.utils.MathUtils;

import net.minecraft.client.gui.GuiGraphics;

import org.joml.Vector2i;

public class ScrollbarWidget extends Widget {
    /**
     * Absolute screen coordinates of the bar's top-left, starting at the widget's own x and y.
     */
    Vector2i barPos;
    Vector2i barSize;
    boolean vertical;
    Callback callback;

    public ScrollbarWidget(NewAnimationGui parent, int x, int y, int w, int h, int bw, int bh) {
        super(parent, x, y, w, h);
        if (w < h) {
            vertical = true;
        }
        barPos = new Vector2i(x, y);

        // The bar always fills the cross-axis, so the matching bw or bh argument is overridden.
        if (vertical) {
            bw = w;
        } else {
            bh = h;
        }
        barSize = new Vector2i(bw, bh);
    }

    @Override
    public void tick() {

    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mx, int my, float partialTick) {
        int color = Color.rgba(103, 0, 98, 100);
        RenderHelper.rect(graphics, getX(), getY(), width, height, color);

        color = Color.rgba(249, 59, 242, 255);
        RenderHelper.rect(graphics, barPos.x, barPos.y, barSize.x, barSize.y, color);
    }

    public float getProgress() {
        if (vertical) {
            // Progress is the distance travelled over the free travel: a track at x 0 with width
            // 100 and a 20-px bar at x 40 gives 40 / 80 = 0.5.
            return (barPos.y - (getY() + 0f)) / (height - barSize.y);
        }
        return (barPos.x - (getX() + 0f)) / (width - barSize.x);
    }

    public void setProgress(float progress) {
        if (vertical) {
            // Inverse of getProgress; the int cast truncates, so progress 0.5 over 75 px of travel
            // gives an offset of 37.
            barPos.y = (int) MathUtils.lerp(getY(), getY() + height - barSize.y, progress);
        } else {
            barPos.x = (int) MathUtils.lerp(getX(), getX() + width - barSize.x, progress);
        }
    }

    public void dragBar(float mx, float my) {
        int offset = 5;
        // Drags count within 5 px around the track. The bar's leading edge, not its centre, jumps
        // to the pointer and is then clamped.
        if (mx > getX() - offset && mx < getX() + width + offset && my > getY() - offset && my < getY() + height + offset) {
            if (vertical) {
                barPos.y = (int) my;
                if (barPos.y + barSize.y > getY() + height) {
                    barPos.y = getY() + (height - barSize.y);
                } else if (barPos.y < getY()) {
                    barPos.y = getY();
                }

                if (callback != null) {
                    callback.call(getProgress());
                }
            } else {
                barPos.x = (int) mx;
                if (barPos.x + barSize.x > getX() + width) {
                    barPos.x = getX() + (width - barSize.x);
                } else if (barPos.x < getX()) {
                    barPos.x = getX();
                }

                if (callback != null) {
                    callback.call(getProgress());
                }
            }
        }
    }

    public void scrollbar(float amountX, float amountY) {
        if (vertical) {
            // Each scroll unit moves the bar 4 px, truncated on assignment back to int. A
            // horizontal bar reads only amountX, so plain vertical wheel input leaves it in place.
            barPos.y += amountY * 4;
            if (barPos.y + barSize.y > getY() + height) {
                barPos.y = getY() + (height - barSize.y);
            } else if (barPos.y < getY()) {
                barPos.y = getY();
            }

            if (callback != null) {
                callback.call(getProgress());
            }
        } else {
            barPos.x += amountX * 4;
            if (barPos.x + barSize.x > getX() + width) {
                barPos.x = getX() + (width - barSize.x);
            } else if (barPos.x < getX()) {
                barPos.x = getX();
            }

            if (callback != null) {
                callback.call(getProgress());
            }
        }
    }

    @Override
    public boolean mouseDragged(double mx, double my, int button, double dragX, double dragY) {
        // Runs for any mouse button.
        dragBar((float) mx, (float) my);

        return super.mouseDragged(mx, my, button, dragX, dragY);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        scrollbar((float) scrollX, (float) scrollY);

        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void call(float progress);
    }
}
