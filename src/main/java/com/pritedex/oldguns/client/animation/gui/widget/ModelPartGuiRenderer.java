/*
 * Draws one animation-editor row for a model part and handles clicks on it. render paints a
 * background bar and two 10-px buttons on the right edge, green on top for translations and red
 * below for rotations. It then draws a tile for each keyframe inside the parent's visible tick
 * window, translations in the upper half and rotations in the lower, followed by hover tooltips.
 * render stores the row's top-left in pos, and touchDown and touchItemDown hit-test against it, so
 * a row's clicks match the position from its last render. touchDown changes the selection held by
 * NewAnimationGui or moves the selected keyframes, and touchItemDown adds a keyframe at the tick
 * marker's visual tick.
 */
package com.pritedex.oldguns.client.animation.gui.widget;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.Keyframe;
import com.pritedex.oldguns.client.animation.KeyframeItem;
import com.pritedex.oldguns.client.animation.ModelPartKeyframesHandler;
import com.pritedex.oldguns.client.animation.RangeHandler;
import com.pritedex.oldguns.client.animation.gui.NewAnimationGui;
import com.pritedex.oldguns.client.handler.handlers.ClientEventHandler;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModelPart;
import com.pritedex.oldguns.client.render.RenderHelper;
import com.pritedex.oldguns.utils.Color;
import com.pritedex.oldguns.utils.LogUtils;
import com.pritedex.oldguns.utils.Utils;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.joml.Vector2i;
import org.lwjgl.glfw.GLFW;

public class ModelPartGuiRenderer {
    /**
     * Part whose keyframes this row shows; it is also the key into the animation's part-handler
     * map.
     */
    JgModelPart part;
    GuiModelPartKeyframesHandler parent;
    Vector2i size;
    /**
     * Top-left corner from the most recent render call; touchDown and touchItemDown read it for
     * their hit tests.
     */
    Vector2i pos;
    /**
     * Fetched once from the parent's parent in the constructor; every animation lookup in this
     * class goes through its animator.
     */
    JgModel model;

    public ModelPartGuiRenderer(GuiModelPartKeyframesHandler parent, JgModelPart part, int w, int h) {
        this.parent = parent;
        size = new Vector2i(w, h);
        pos = new Vector2i();
        this.part = part;
        model = parent.getParent().getModel();
    }

    public void render(int x, int y, GuiGraphics graphics) {
        pos.set(x, y);

        // Converts the raw window-pixel mouse position into GUI-scaled coordinates, the space the
        // tiles are laid out in; a 1920-px-wide window scaled to 480 maps xpos 960 to 240.
        double mx = Minecraft.getInstance().mouseHandler.xpos() * Minecraft.getInstance().getWindow().getGuiScaledWidth() / Minecraft.getInstance().getWindow().getWidth();
        double my = Minecraft.getInstance().mouseHandler.ypos() * Minecraft.getInstance().getWindow().getGuiScaledHeight() / Minecraft.getInstance().getWindow().getHeight();

        int buttonsWidth = 10;
        int color = Color.rgba(100, 50, 20, 255);
        RenderHelper.rect(graphics, x, y, size.x, size.y, color);
        color = Color.rgba(0, 255, 0, 255);
        // These two strips are the add buttons that touchItemDown tests; each is size.y / 2 tall,
        // so for an odd size.y such as 21 they cover y to y+20.
        RenderHelper.rect(graphics, x + (size.x - buttonsWidth), y, buttonsWidth, size.y / 2, color);
        color = Color.rgba(255, 0, 0, 255);
        RenderHelper.rect(graphics, x + (size.x - buttonsWidth), y + (size.y / 2), buttonsWidth, size.y / 2, color);

        // Without an animation only the background, buttons and part name are drawn.
        if (model.getAnimator().getAnimation() != null) {
            Animation animation = model.getAnimator().getAnimation();

            // A part with no handler gets no tiles; a NORMAL touchDown on the row registers an
            // empty handler for it.
            if (animation.getPartHandlers().containsKey(part)) {
                ModelPartKeyframesHandler handler = animation.getPartHandlers().get(part);
                color = Color.rgba(0, 255, 0, 255);
                RangeHandler visibleTicksHandler = parent.getVisibleTicksHandler();
                for (int i = 0; i < handler.getTranslations().size(); i++) {
                    color = Color.rgba(0, 255, 0, 255);

                    Keyframe kf = handler.getTranslations().get(i);

                    // Only ticks inside the inclusive offset window are drawn. The x comes from
                    // KEYFRAMESSTARTX, not the row x: with offsetStart 10 and tick 13 the tile
                    // starts three TILESIZE widths right of KEYFRAMESSTARTX.
                    if (kf.getTick() >= visibleTicksHandler.getOffsetStart() && kf.getTick() <= visibleTicksHandler.getOffsetEnd()) {
                        int kfx = NewAnimationGui.KEYFRAMESSTARTX + ((kf.getTick() - visibleTicksHandler.getOffsetStart()) * NewAnimationGui.TILESIZE);
                        int kfy = y;

                        // The checks run in order, so a keyframe that is both repetitive and
                        // shadow gets the shadow colour, and selection then brightens whichever
                        // colour was chosen.
                        if (kf.isRepetitive()) {
                            color = Color.rgba(0, 0, 255, 255);
                        }

                        if (kf.isShadow()) {
                            color = Color.rgba(255, 128, 128, 255);
                        }

                        if (NewAnimationGui.isKeyframeSelected(kf)) {
                            color = Color.brighter(color);
                        }

                        RenderHelper.rect(graphics, kfx, kfy, NewAnimationGui.TILESIZE, NewAnimationGui.TILESIZE, color);
                    }
                }

                for (int i = 0; i < handler.getRotations().size(); i++) {
                    color = Color.rgba(255, 0, 0, 255);

                    Keyframe kf = handler.getRotations().get(i);
                    if (kf.getTick() >= visibleTicksHandler.getOffsetStart() && kf.getTick() <= visibleTicksHandler.getOffsetEnd()) {
                        int kfx = NewAnimationGui.KEYFRAMESSTARTX + ((kf.getTick() - visibleTicksHandler.getOffsetStart()) * NewAnimationGui.TILESIZE);
                        // Rotation tiles sit in the lower half, starting size.y / 2 below the row
                        // top.
                        int kfy = y + (size.y / 2);

                        if (kf.isRepetitive()) {
                            color = Color.rgba(0, 255, 255, 255);
                        }

                        if (kf.isShadow()) {
                            color = Color.rgba(128, 255, 128, 255);
                        }

                        if (NewAnimationGui.isKeyframeSelected(kf)) {
                            color = Color.brighter(color);
                        }

                        RenderHelper.rect(graphics, kfx, kfy, NewAnimationGui.TILESIZE, NewAnimationGui.TILESIZE, color);
                    }
                }

                // Tooltips are drawn in a second pass after all of this row's tiles so those tiles
                // cannot cover them. The hit test uses strict inequalities, so the tile's border
                // pixels show no tooltip.
                for (int i = 0; i < handler.getTranslations().size(); i++) {
                    Keyframe kf = handler.getTranslations().get(i);

                    if (kf.getTick() >= visibleTicksHandler.getOffsetStart() && kf.getTick() <= visibleTicksHandler.getOffsetEnd()) {
                        int kfx = NewAnimationGui.KEYFRAMESSTARTX + ((kf.getTick() - visibleTicksHandler.getOffsetStart()) * NewAnimationGui.TILESIZE);
                        int kfy = y;
                        if (mx > kfx && mx < kfx + NewAnimationGui.TILESIZE && my > kfy && my < kfy + NewAnimationGui.TILESIZE) {
                            graphics.renderComponentTooltip(Minecraft.getInstance().font, List.of(
                                    Component.translatable("Tick: " + kf.getTick()),
                                    Component.translatable("Tr: x: " + kf.getVec().x + " y: " + kf.getVec().y + " z: " + kf.getVec().z),
                                    Component.translatable("Easing: " + kf.getEasing())
                            ), (int) mx, (int) my);
                        }
                    }
                }

                for (int i = 0; i < handler.getRotations().size(); i++) {
                    Keyframe kf = handler.getRotations().get(i);

                    if (kf.getTick() >= visibleTicksHandler.getOffsetStart() && kf.getTick() <= visibleTicksHandler.getOffsetEnd()) {
                        int kfx = NewAnimationGui.KEYFRAMESSTARTX + ((kf.getTick() - visibleTicksHandler.getOffsetStart()) * NewAnimationGui.TILESIZE);
                        int kfy = y + (size.y / 2);
                        if (mx > kfx && mx < kfx + NewAnimationGui.TILESIZE && my > kfy && my < kfy + NewAnimationGui.TILESIZE) {
                            graphics.renderComponentTooltip(Minecraft.getInstance().font, List.of(
                                    Component.translatable("Tick: " + kf.getTick()),
                                    Component.translatable("Rt: x: " + kf.getVec().x + " y: " + kf.getVec().y + " z: " + kf.getVec().z),
                                    Component.translatable("Easing: " + kf.getEasing())
                            ), (int) mx, (int) my);
                        }
                    }
                }
            }
        }

        graphics.drawString(Minecraft.getInstance().font, part.getName(), x, y, Color.rgba(255, 255, 255, 255));
    }

    public void touchDown(int mx, int my, GuiModelPartKeyframesHandler.ClickType type) {
        // NORMAL clicks hit-test the visible tiles; any other click type falls to the branch that
        // moves the selected keyframes.
        if (type == GuiModelPartKeyframesHandler.ClickType.NORMAL) {
            Animation animation = model.getAnimator().getAnimation();
            if (animation != null) {
                if (animation.getPartHandlers().containsKey(part)) {
                    ModelPartKeyframesHandler handler = animation.getPartHandlers().get(part);

                    RangeHandler visibleTicksHandler = parent.getVisibleTicksHandler();
                    for (int i = 0; i < handler.getTranslations().size(); i++) {
                        Keyframe kf = handler.getTranslations().get(i);

                        if (kf.getTick() >= visibleTicksHandler.getOffsetStart() && kf.getTick() <= visibleTicksHandler.getOffsetEnd()) {
                            // Same layout formula as render, but the row's y comes from pos as
                            // stored by the last render.
                            float kfx = NewAnimationGui.KEYFRAMESSTARTX + ((kf.getTick() - visibleTicksHandler.getOffsetStart()) * NewAnimationGui.TILESIZE);
                            float kfy = pos.y;

                            checkForCollision(i, handler, kf, mx, my, kfx, kfy, NewAnimationGui.TILESIZE, true);
                        }
                    }

                    for (int i = 0; i < handler.getRotations().size(); i++) {
                        Keyframe kf = handler.getRotations().get(i);

                        if (kf.getTick() >= visibleTicksHandler.getOffsetStart() && kf.getTick() <= visibleTicksHandler.getOffsetEnd()) {
                            float kfx = NewAnimationGui.KEYFRAMESSTARTX + ((kf.getTick() - visibleTicksHandler.getOffsetStart()) * NewAnimationGui.TILESIZE);
                            float kfy = pos.y + (size.y / 2);

                            checkForCollision(i, handler, kf, mx, my, kfx, kfy, NewAnimationGui.TILESIZE, false);
                        }
                    }
                } else {
                    // A click on a row whose part has no handler only registers an empty handler;
                    // nothing is selected on that click.
                    animation.getPartHandlers().put(part, new ModelPartKeyframesHandler(part));
                }
            }
        } else {
            // Clicks with my at or below 10 are ignored, and keyframes move only once the current
            // tick differs from the old tick.
            if (my > 10) {
                if (parent.getCurrentTick() != parent.getOldTick()) {
                    List<KeyframeItem> keyframes = NewAnimationGui.getSelectedKeyframes();
                    if (!keyframes.isEmpty()) {
                        // The anchor is read before the loop because the loop rewrites the first
                        // keyframe's tick. Each keyframe keeps its offset from the first: ticks 5
                        // and 8 with current tick 12 become 12 and 15.
                        int anchorTick = keyframes.get(0).getKeyframe().getTick();

                        for (int i = 0; i < keyframes.size(); i++) {
                            Keyframe kf = keyframes.get(i).getKeyframe();
                            int newTick = parent.getCurrentTick() + (kf.getTick() - anchorTick);
                            kf.setTick(newTick);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a press on the row's two add buttons, creating the part's handler if needed and
     * adding a keyframe at the tick marker's visual tick.
     */
    public void touchItemDown(int mx, int my) {
        if (model.getAnimator().getAnimation() != null) {
            Keyframe addedKf = null;

            int buttonsWidth = 10;

            // Upper button region: the translation track, passed as true to the remove and add
            // calls.
            if (mx > pos.x + (size.x - buttonsWidth) && mx < pos.x + size.x && my > pos.y && my < pos.y + size.y / 2) {
                Map<JgModelPart, ModelPartKeyframesHandler> handlers = model.getAnimator().getAnimation().getPartHandlers();
                if (!handlers.containsKey(part)) {
                    handlers.put(part, new ModelPartKeyframesHandler(part));
                }
                // The remove call runs before addKeyframe for the same tick and the same track
                // flag.
                Utils.tryToRemoveKeyframe(handlers.get(part), parent.getParent().getTickMarker().getVisualTick(), true);

                addedKf = handlers.get(part).addKeyframe(parent.getParent().getTickMarker().getVisualTick(), "empty", true);
            }

            // Lower button region: the rotation track, flag false. Its bottom bound (size.y / 2) *
            // 2 matches the end of the drawn lower strip, e.g. y+20 when size.y is 21.
            if (mx > pos.x + (size.x - buttonsWidth) && mx < pos.x + size.x && my > pos.y + size.y / 2 && my < pos.y + (size.y / 2) * 2) {
                Map<JgModelPart, ModelPartKeyframesHandler> handlers = model.getAnimator().getAnimation().getPartHandlers();
                if (!handlers.containsKey(part)) {
                    handlers.put(part, new ModelPartKeyframesHandler(part));
                }

                Utils.tryToRemoveKeyframe(handlers.get(part), parent.getParent().getTickMarker().getVisualTick(), false);

                addedKf = handlers.get(part).addKeyframe(parent.getParent().getTickMarker().getVisualTick(), "empty", false);
            }

            // end() and update() run whenever an animation exists, even when neither button was
            // hit and addedKf is still null.
            model.getAnimator().getAnimation().end();

            if (parent.getParent().shouldAddOtherParts()) {
                Utils.tryToAddPrevKeyframes(addedKf, model);
            }

            model.getAnimator().update();
        }
    }

    /**
     * When the point lies strictly inside the tile, toggles the keyframe's selection and keeps the
     * parent's edit boxes in step with it.
     */
    public void checkForCollision(int index, ModelPartKeyframesHandler handler, Keyframe kf, int mx, int my, float kfx, float kfy, int tileSize, boolean translate) {
        if (mx > kfx && mx < kfx + tileSize && my > kfy && my < kfy + tileSize) {
            if (!NewAnimationGui.isKeyframeSelected(kf)) {
                LogUtils.log("MPGR", "CanAddMultipleKeyframes: " + parent.canAddMultipleKeyframes());

                // Holding Left Control keeps the existing selection, so Ctrl-click adds to it;
                // without Control the selection is cleared first.
                if (!ClientEventHandler.keys[GLFW.GLFW_KEY_LEFT_CONTROL]) {
                    NewAnimationGui.getSelectedKeyframes().clear();
                }

                NewAnimationGui.select(handler, kf, index, translate);

                // The edit boxes show the keyframe just selected; with several keyframes selected
                // they reflect the last one clicked.
                parent.getParent().getXEditBox().setValue(String.valueOf(kf.getVec().x));
                parent.getParent().getYEditBox().setValue(String.valueOf(kf.getVec().y));
                parent.getParent().getZEditBox().setValue(String.valueOf(kf.getVec().z));
                parent.getParent().getEasingEditBox().setValue(kf.getEasing());
                parent.getParent().getTransformTickEditBox().setValue(String.valueOf(kf.getTick()));
            } else {
                // Without Control, clicking a selected keyframe clears the whole selection; with
                // Control only this keyframe is removed. The edit boxes are emptied in both cases.
                if (!ClientEventHandler.keys[GLFW.GLFW_KEY_LEFT_CONTROL]) {
                    NewAnimationGui.getSelectedKeyframes().clear();
                }

                NewAnimationGui.unselect(kf);

                parent.getParent().getXEditBox().setValue("");
                parent.getParent().getYEditBox().setValue("");
                parent.getParent().getZEditBox().setValue("");
                parent.getParent().getEasingEditBox().setValue("");
                parent.getParent().getTransformTickEditBox().setValue("");
            }
        }
    }

    /**
     * Returns the field itself, so a caller that mutates it changes this row's layout.
     */
    public Vector2i getSize() {
        return size;
    }

    public JgModelPart getPart() {
        return part;
    }
}
