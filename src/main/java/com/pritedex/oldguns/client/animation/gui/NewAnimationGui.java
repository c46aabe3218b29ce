/*
 * Provides an in-game editor screen for a JgModel's keyframe animations. It lists the model's
 * animations, shows a scrollable tick timeline of each part's translation and rotation keyframes,
 * and offers fields, toggles and keyboard shortcuts that change the selected keyframes. setModel
 * must run before the screen initialises, because init and nearly every handler read model and its
 * animator. The selection and the copy buffer are static lists, reachable through static
 * accessors, so other classes can read and fill them. After keyframes change, the code calls end()
 * on the animation and update() on the animator. render calls tick every frame, which keeps the
 * visible tick window on the animator's tick while it can play, and it switches which controls
 * show based on the selection and the animation type.
 */
package com.pritedex.oldguns.client.animation.gui;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.Keyframe;
import com.pritedex.oldguns.client.animation.KeyframeItem;
import com.pritedex.oldguns.client.animation.ModelPartKeyframesHandler;
import com.pritedex.oldguns.client.animation.RangeHandler;
import com.pritedex.oldguns.client.animation.RepetitiveAnimation;
import com.pritedex.oldguns.client.animation.gui.widget.GuiModelPartKeyframesHandler;
import com.pritedex.oldguns.client.animation.gui.widget.JgEditBox;
import com.pritedex.oldguns.client.animation.gui.widget.NewJgList;
import com.pritedex.oldguns.client.animation.gui.widget.ScrollbarWidget;
import com.pritedex.oldguns.client.animation.gui.widget.SimpleButton;
import com.pritedex.oldguns.client.animation.gui.widget.TickMarkerWidget;
import com.pritedex.oldguns.client.handler.ClientHandler;
import com.pritedex.oldguns.client.handler.handlers.ClientEventHandler;
import com.pritedex.oldguns.client.handler.handlers.EasingHandler;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModelPart;
import com.pritedex.oldguns.client.render.RenderHelper;
import com.pritedex.oldguns.utils.Color;
import com.pritedex.oldguns.utils.LogUtils;
import com.pritedex.oldguns.utils.Pair;
import com.pritedex.oldguns.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/**
 * The layout values, the selection, the copy buffer and the play mode are static, so every
 * instance of this screen shares them and they keep their values after the screen closes.
 */
public class NewAnimationGui extends Screen
{
    ClientHandler client;

    /**
     * These fields edit the selected keyframes' x, y and z values, their easing name and their
     * tick, and cycles edits the repeat count of a RepetitiveAnimation.
     */
    JgEditBox x;
    JgEditBox y;
    JgEditBox z;
    JgEditBox easing;
    JgEditBox transformTick;
    JgEditBox cycles;
    /**
     * Lists the model's animations; the Run button loads whichever row is selected here.
     */
    NewJgList animations;
    CycleButton<Boolean> adjustRemaining;
    CycleButton<Boolean> shouldLerp;
    CycleButton<Boolean> shouldAddOtherPartsCycleBtn;
    CycleButton<String> keyframeType;
    SimpleButton build;

    /**
     * Part-row timeline widget; it gets the same visibleTicksHandler as this screen, so both page
     * through the same window of ticks.
     */
    GuiModelPartKeyframesHandler guiModelPartKeyframesHandler;

    TickMarkerWidget tickMarker;

    ScrollbarWidget keyframesScrollbar;
    ScrollbarWidget partsScrollbar;
    ScrollbarWidget animationsScrollbar;
    /**
     * visibleTicksHandler holds the window of ticks on screen, VISIBLETICKS wide, and
     * animationsHandler holds which rows of the animation list show, at most four.
     */
    RangeHandler visibleTicksHandler;
    RangeHandler animationsHandler;

    JgModel model;

    /**
     * Set by the AdjustRem toggle, though handleChangeTransformTick reads the button's own value
     * instead.
     */
    boolean shouldAdjustRemaining;

    boolean down;

    /**
     * Set by the ShouldAddKfs toggle; when true, pasting and tick edits also call
     * Utils.tryToAddPrevKeyframes on the first keyframe involved.
     */
    boolean shouldAddOtherParts;

    /**
     * The animation list is built here rather than in init because setModel, which runs before the
     * screen opens, clears and fills it. Its handler starts with four visible rows.
     */
    public NewAnimationGui(ClientHandler client)
    {
        super(Component.translatable(""));
        this.client = client;
        animationsHandler = new RangeHandler(4);
        animationsHandler.update(4, 0);
        animations = new NewJgList(0, 160, 90, 80, this, animationsHandler);
    }

    @Override
    protected void init()
    {
        super.init();
        // Overwrites the shared layout statics each time init runs: the timeline starts at x 182
        // and is 245 wide, so TILESIZE becomes 245 / 20 = 12 pixels per tick by integer division.
        X = 102;
        Y = 10;
        W = 245;
        H = 100;
        KEYFRAMESSTARTX = 182;
        TILESIZE = W / VISIBLETICKS;

        Font font = Minecraft.getInstance().font;
        Minecraft.getInstance().getWindow().getGuiScaledWidth();
        Minecraft.getInstance().getWindow().getGuiScaledHeight();

        // Sits right of the animation list (x 90, y 160) and has the list's 80-pixel height, so
        // its progress maps onto the list rows.
        animationsScrollbar = new ScrollbarWidget(this,
                90,
                160,
                10,
                80,
                10,
                10);
        animationsScrollbar.setCallback(this::updateAnimationsList);
        // With no animation loaded, TOTALTICKS keeps whatever value it last had, 170 before any
        // update.
        if(model.getAnimator().getAnimation() != null)
        {
            TOTALTICKS = model.getAnimator().getAnimation().getDuration();
        }
        // The tick window starts at offset 0 and covers VISIBLETICKS of TOTALTICKS.
        visibleTicksHandler = new RangeHandler(VISIBLETICKS);
        visibleTicksHandler.update(TOTALTICKS, 0);

        guiModelPartKeyframesHandler = new GuiModelPartKeyframesHandler(this,
                visibleTicksHandler);

        guiModelPartKeyframesHandler.setModel(model);

        addRenderableWidget(guiModelPartKeyframesHandler);

        // The marker takes KEYFRAMESSTARTX and TILESIZE so its tick positions line up with the
        // timeline columns drawn in render.
        tickMarker = new TickMarkerWidget(this, KEYFRAMESSTARTX, Y, TILESIZE);

        addRenderableWidget(tickMarker);

        // Runs along the top edge, 10 pixels above the panel and as wide as it; dragging it
        // recomputes the tick window through updateKeyframes.
        keyframesScrollbar = new ScrollbarWidget(this,
                KEYFRAMESSTARTX,
                Y - 10,
                W,
                10,
                10,
                10);
        keyframesScrollbar.setCallback(p -> updateKeyframes(p));
        addRenderableWidget(keyframesScrollbar);
        // Placed flush to the right of the part-row widget and as tall as it; its progress scrolls
        // the part rows.
        partsScrollbar = new ScrollbarWidget(this,
                guiModelPartKeyframesHandler.getX() + guiModelPartKeyframesHandler.getWidth(),
                guiModelPartKeyframesHandler.getY(),
                10,
                guiModelPartKeyframesHandler.getHeight(),
                10,
                10);
        partsScrollbar.setCallback(p -> {
            guiModelPartKeyframesHandler.update(p);
        });
        addRenderableWidget(partsScrollbar);

        // The four value fields stack down the left at y 0, 20, 40 and 60, and each passes its
        // index to handleValueChange on every edit.
        addRenderableWidget(x = new JgEditBox(font, 0, 0, 100, 20, Component.translatable("")));
        x.setResponder(s -> handleValueChange(0, x, s));

        addRenderableWidget(y = new JgEditBox(font, 0, 20, 100, 20, Component.translatable("")));
        y.setResponder(s -> handleValueChange(1, y, s));

        addRenderableWidget(z = new JgEditBox(font, 0, 40, 100, 20, Component.translatable("")));
        z.setResponder(s -> handleValueChange(2, z, s));

        addRenderableWidget(easing = new JgEditBox(font, 0, 60, 100, 20, Component.translatable("")));
        easing.setResponder(s -> handleValueChange(3, easing, s));

        // transformTick also gets the onEditBoxEnter callback. Its responder passes type 4, which
        // handleValueChange has no case for, so only that callback moves keyframes.
        addRenderableWidget(transformTick = new JgEditBox(font, 100, 120, 100, 20, (eb) -> onEditBoxEnter(eb)));
        transformTick.setResponder(s -> handleValueChange(4, transformTick, s));

        // Build applies the typed cycle count, calls build() on the repetitive animation and
        // refreshes the animator; for any other animation type a press does nothing.
        addRenderableWidget(build = new SimpleButton(0,
                0,
                40,
                20,
                Component.translatable("Build"),
                    b -> {
                        Animation animation = model.getAnimator().getAnimation();
                        if(animation instanceof RepetitiveAnimation)
                        {
                            String finalText = "";
                            // Everything but digits is stripped; an empty field counts as 0 cycles.
                            finalText = cycles.getValue().replaceAll("[^0-9]", "");

                            if(finalText.length() == 0) finalText = "0";

                            ((RepetitiveAnimation)animation).setCycles(Integer.parseInt(finalText));
                            LogUtils.log("NewAnimationGui", "Cycles: " + Integer.parseInt(finalText));
                            ((RepetitiveAnimation)animation).build();
                            model.getAnimator().update();
                        }
                    }));

        // cycles shares position 0,20 with the y field, and render shows only one of them at a
        // time. Each edit stores the count right away without rebuilding, e.g. "3x" sets 3 cycles.
        addRenderableWidget(cycles = new JgEditBox(font, 0, 20, 100, 20, Component.translatable("")));
        cycles.setResponder(s -> {

            Animation animation = model.getAnimator().getAnimation();
            if(animation instanceof RepetitiveAnimation)
            {

                String finalText = "";
                finalText = cycles.getValue().replaceAll("[^0-9]", "");

                if(finalText.length() == 0) finalText = "0";

                ((RepetitiveAnimation)animation).setCycles(Integer.parseInt(finalText));
                LogUtils.log("NewAnimationGui", "Cycles: " + Integer.parseInt(finalText));
            }

        });

        addRenderableWidget(new SimpleButton(0, 82, 30, 20, Component.translatable("Stp"), b ->
        {
            model.getAnimator().stop();
        }));
        addRenderableWidget(new SimpleButton(30, 82, 30, 20, Component.translatable("Ply"), b ->
        {
            model.getAnimator().play();
        }));
        // selected is -1 when no row is chosen. The selection is cleared before switching because
        // its items hold keyframes and handlers of the animation being replaced.
        addRenderableWidget(new SimpleButton(60, 82, 30, 20, Component.translatable("Run"), b ->
        {
            int selected = animations.getSelected();

            if(selected != -1)
            {
                selectedKeyframes.clear();
                model.getAnimator().setAnimation(animations.getSelectedItem().getAnimation());
            }
        }));
        addRenderableWidget(new SimpleButton(0, 102, 30, 20, Component.translatable("Save"), b ->
        {
            model.getAnimator().save();
        }));
        // After stepping, the window pages to the VISIBLETICKS block holding the tick, e.g. tick
        // 47 with 20 visible gives floor(47 / 20) * 20 = 40, and the marker jumps to the same
        // tick.
        addRenderableWidget(new SimpleButton(30, 102, 30, 20, Component.translatable("Nxt"), b ->
        {
            model.getAnimator().nextTick();
            if(model.getAnimator().getAnimation() != null)
            {
                int newOffset = (int)(Math.floor((model.getAnimator().getTick() / VISIBLETICKS)) * VISIBLETICKS);
                visibleTicksHandler.setOffset(newOffset, model.getAnimator().getAnimation().getDuration());

                // Tick 30 of a 60-tick animation puts the scrollbar at 0.5.
                keyframesScrollbar.setProgress(model.getAnimator().getTick() / model.getAnimator().getAnimation().getDuration());
                tickMarker.setVisualTick((int)model.getAnimator().getTick());
            }
        }));
        // Mirrors Nxt but steps back one tick, then re-pages the window, scrollbar and marker the
        // same way.
        addRenderableWidget(new SimpleButton(60, 102, 30, 20, Component.translatable("Prv"), b ->
        {
            model.getAnimator().prevTick();
            if(model.getAnimator().getAnimation() != null)
            {
                int newOffset = (int)(Math.floor((model.getAnimator().getTick() / VISIBLETICKS)) * VISIBLETICKS);
                visibleTicksHandler.setOffset(newOffset, model.getAnimator().getAnimation().getDuration());

                keyframesScrollbar.setProgress(model.getAnimator().getTick() / model.getAnimator().getAnimation().getDuration());
                tickMarker.setVisualTick((int)model.getAnimator().getTick());
            }
        }));

        // Turns each plain label into a Component for the cycle buttons.
        Function<String, Component> f = new Function<String, Component>() {
            @Override
            public Component apply(String t) {
                return Component.translatable(t);
            }
        };
        // The initial label follows the static playMode, so the button reopens on the last choice:
        // 0 shows Normal and 1 shows Loop.
        String playModeString = "";
        switch (playMode)
        {
            case 0 -> playModeString = "Normal";
            case 1 -> playModeString = "Loop";
        }
        LogUtils.log("NewAnimationGui", "PlayMode: " + playMode);
        // Choosing Debug matches no case, so playMode keeps its previous number.
        addRenderableWidget(CycleButton.builder(f)
                .withValues("Normal", "Loop", "Debug")
                .withInitialValue(playModeString)
                .create(0, 122, 80, 20, Component.translatable("Type"), (cycleBtn, val) -> {
                    switch (val)
                    {
                        case "Normal" -> playMode = 0;
                        case "Loop" -> playMode = 1;
                    }
                }));

        // Chooses how a newly entered tick is applied: moving only the selection, or shifting
        // every keyframe from the anchor tick on.
        addRenderableWidget(adjustRemaining = CycleButton.onOffBuilder(false).create(100, 140, 100, 20, Component.translatable("AdjustRem"),
            (cycleBtn, val) -> {
                shouldAdjustRemaining = val;
            }));

        addRenderableWidget(shouldLerp = CycleButton.onOffBuilder(false).create(0, 140, 100, 20, Component.translatable("ShouldLerp"),
                (cycleBtn, val) -> {
                    tickMarker.setShouldLerp(val);
                }));

        // Sits at 0,40, the same spot as the z field; render shows it only while nothing is
        // selected.
        addRenderableWidget(shouldAddOtherPartsCycleBtn = CycleButton.onOffBuilder(false).create(0, 40, 100, 20, Component.translatable("ShouldAddKfs"),
                (cycleBtn, val) -> {
                    shouldAddOtherParts = val;
                }));

        // On each click, marks every keyframe selected at that moment as repetitive (Cycle) or not
        // (Normal).
        addRenderableWidget(keyframeType = CycleButton.builder(f)
                        .withValues("Normal", "Cycle")
                        .withInitialValue("Normal")
                        .create(100, 160, 80, 20, Component.translatable("KfType"), (cycleBtn, val) -> {
                            switch (val)
                            {
                                case "Normal" -> {
                                    for(KeyframeItem kfi : selectedKeyframes)
                                    {
                                        kfi.getKeyframe().setRepetitive(false);
                                    }
                                }
                                case "Cycle" -> {
                                    for(KeyframeItem kfi : selectedKeyframes)
                                    {
                                        kfi.getKeyframe().setRepetitive(true);
                                    }
                                }
                            }
                        }));

        addRenderableWidget(animations);
        addRenderableWidget(animationsScrollbar);

        // Prefills cycles with the stored count when a repetitive animation is loaded and nothing
        // is selected.
        Animation animation = getModel().getAnimator().getAnimation();
        if(animation != null && getSelectedKeyframes().isEmpty() && (animation instanceof RepetitiveAnimation))
        {
            cycles.setValue(String.valueOf(((RepetitiveAnimation)getModel().getAnimator().getAnimation()).getCycles()));
        }

        // Build and the ShouldAddKfs toggle start hidden; render sets their state again every
        // frame from the selection and the animation type.
        build.setActive(false);
        build.visible = false;

        shouldAddOtherPartsCycleBtn.visible = false;
        shouldAddOtherPartsCycleBtn.active = false;
    }

    /**
     * Scrollbar callback: passes the list size and the bar's progress to animationsHandler, which
     * picks the visible rows.
     */
    public void updateAnimationsList(float progress)
    {
        animationsHandler.update(animations.size(), progress);
    }

    /**
     * The empty body draws no blur behind the editor.
     */
    protected void renderBlurredBackground(float partialTick) {

    }

    /**
     * Types 0, 1 and 2 set x, y or z on each selected keyframe's vector, and 3 sets their easing.
     * With nothing selected every edit is ignored.
     */
    public void handleValueChange(int type, JgEditBox field, String text)
    {
        switch (type)
        {
            case 0 -> {
                if(!selectedKeyframes.isEmpty())
                {
                    String finalText = "";
                    // Keeps digits, dots and minus signs, so "1.5a" becomes 1.5. A result that is
                    // no number, such as "-", "." or "1.5.", falls back to 0.0. The value goes to
                    // every selected keyframe.
                    finalText = field.getValue().replaceAll("[^0-9.-]", "");

                    if(!Utils.isNumber(finalText)) finalText = "0.0";

                    for(KeyframeItem data : selectedKeyframes)
                    {
                        data.getKeyframe().getVec().setX(Float.valueOf(finalText));
                    }
                }
            }
            case 1 -> {
                if(!selectedKeyframes.isEmpty())
                {
                    String finalText = "";
                    finalText = field.getValue().replaceAll("[^0-9.-]", "");

                    if(!Utils.isNumber(finalText)) finalText = "0.0";

                    for(KeyframeItem data : selectedKeyframes)
                    {
                        data.getKeyframe().getVec().setY(Float.valueOf(finalText));
                    }
                }
            }
            case 2 -> {
                if(!selectedKeyframes.isEmpty())
                {
                    String finalText = "";
                    finalText = field.getValue().replaceAll("[^0-9.-]", "");

                    if(!Utils.isNumber(finalText)) finalText = "0.0";

                    for(KeyframeItem data : selectedKeyframes)
                    {
                        data.getKeyframe().getVec().setZ(Float.valueOf(finalText));
                    }
                }
            }
        // Keeps letters, digits and dots, so "easeInOutSine!" becomes easeInOutSine. An empty
        // result, or a name EasingHandler does not have, is stored as "empty".
        case 3 -> {
            if(!selectedKeyframes.isEmpty())
            {
                String finalText = "";
                finalText = field.getValue().replaceAll("[^a-zA-Z0-9.]", "");

                if(finalText.length() == 0) finalText = "empty";

                if(!EasingHandler.INSTANCE.has(finalText)) finalText = "empty";
                for(KeyframeItem data : selectedKeyframes)
                {
                    data.getKeyframe().setEasing(finalText);
                }
            }}
        }
    }

    /**
     * Focus stays on the box after applying, so later key presses keep going to the field rather
     * than to the shortcuts in keyPressed.
     */
    public void onEditBoxEnter(JgEditBox box)
    {
        handleChangeTransformTick(box);
        this.setFocused(box);
    }

    /**
     * Needs a selection and a loaded animation. The typed value keeps digits only, so a minus sign
     * is dropped, and a value holding "/" counts as 0.
     */
    private void handleChangeTransformTick(JgEditBox box)
    {
        if(!selectedKeyframes.isEmpty() && model.getAnimator().getAnimation() != null)
        {
            String finalText = "";
            if(!box.getValue().contains("/"))
            {
                finalText = box.getValue().replaceAll("[^0-9]", "");
            }
            if(finalText.length() == 0) finalText = "0";

            // Moves the selection as a block: the first selected keyframe lands on the typed tick
            // and the others keep their distance from it, e.g. ticks 10 and 14 with 30 typed go to
            // 30 and 34.
            if(!adjustRemaining.getValue())
            {
                int anchorTick = selectedKeyframes.get(0).getKeyframe().getTick();
                List<KeyframeItem> toDelete = new ArrayList<>();
                for(KeyframeItem kfi : selectedKeyframes)
                {
                    int offset = kfi.getKeyframe().getTick() - anchorTick;
                    int newTick = Integer.parseInt(finalText) + offset;
                    List<Keyframe> keyframes =  kfi.isTranslate() ? kfi.getHandler().getTranslations() : kfi.getHandler().getRotations();
                    // The scan stops at the first keyframe past newTick, so each list is expected
                    // in ascending tick order.
                    for(int i = 0; i < keyframes.size(); i ++)
                    {
                        Keyframe kf = keyframes.get(i);
                        if(kf.getTick() == newTick && !isKeyframeSelected(kf))
                        {
                            // Unselected keyframes already on the target tick are only collected
                            // here and removed after the loop, so the list being scanned does not
                            // change while it is walked.
                            toDelete.add(new KeyframeItem(kfi.getHandler(), kf, i, kfi.isTranslate()));
                        }else if(kf.getTick() > newTick) break;
                    }

                    kfi.getKeyframe().setTick(newTick);
                }

                for(KeyframeItem kfi : toDelete)
                {
                    List<Keyframe> keyframes =  kfi.isTranslate() ? kfi.getHandler().getTranslations() : kfi.getHandler().getRotations();
                    keyframes.remove(kfi.getKeyframe());
                }

                toDelete.clear();

                if(shouldAddOtherParts)
                {
                    Utils.tryToAddPrevKeyframes(selectedKeyframes.get(0).getKeyframe(), model);
                }

                update();
            }else
            {
                // Shifts every keyframe at or after the anchor tick, in every part and in both
                // lists, by the typed tick minus the anchor, e.g. anchor 20 with 15 typed moves 20
                // and 25 to 15 and 20.
                int anchorTick = selectedKeyframes.get(0).getKeyframe().getTick();

                for(ModelPartKeyframesHandler handler : model.getAnimator().getAnimation().getPartHandlers().values())
                {
                    List<Keyframe> toDelete = new ArrayList<>();

                    for(int i = 0; i < handler.getTranslations().size(); i ++)
                    {
                        Keyframe kf = handler.getTranslations().get(i);
                        if(kf.getTick() >= anchorTick)
                        {
                            int offset = kf.getTick() - anchorTick;
                            int newTick = Integer.parseInt(finalText) + offset;

                            // Collisions are checked only on a backward move. Because the list is
                            // walked in order, a keyframe already moved no longer sits on its old
                            // tick, so in the example above the keyframe from 25 takes tick 20
                            // without flagging anything.
                            if(newTick < kf.getTick())
                            {
                                for(Keyframe kfToCompare : handler.getTranslations())
                                {
                                    if(kfToCompare.getTick() == newTick)
                                    {
                                        toDelete.add(kfToCompare);
                                    }
                                }
                            }

                            kf.setTick(newTick);
                        }
                    }

                    // Removal waits until the pass ends so the indexed loop is not disturbed while
                    // it runs.
                    handler.getTranslations().removeAll(toDelete);

                    toDelete.clear();

                    // The same shift and collision rules, applied to the rotation list.
                    for(int i = 0; i < handler.getRotations().size(); i ++)
                    {
                        Keyframe kf = handler.getRotations().get(i);
                        if(kf.getTick() >= anchorTick)
                        {
                            int offset = kf.getTick() - anchorTick;
                            int newTick = Integer.parseInt(finalText) + offset;

                            if(newTick < kf.getTick())
                            {
                                for(Keyframe kfToCompare : handler.getRotations())
                                {
                                    if(kfToCompare.getTick() == newTick)
                                    {
                                        toDelete.add(kfToCompare);
                                    }
                                }
                            }

                            kf.setTick(newTick);
                        }
                    }

                    handler.getRotations().removeAll(toDelete);

                    toDelete.clear();
                }

                update();
            }
        }
    }


    /**
     * Callers make sure an animation is loaded, since end() is called on it without a check; the
     * logged duration is read after both calls.
     */
    public void update()
    {
        model.getAnimator().getAnimation().end();
        model.getAnimator().update();
        LogUtils.log("NewAnimationGui", "Animation Duration: " + model.getAnimator().getAnimation().getDuration());
    }

    /**
     * Keyframes scrollbar callback. The range gets 30 spare ticks past the end, rounded up to a
     * whole window, e.g. duration 45 gives 75, then (75 / 20 + 1) * 20 = 80.
     */
    public void updateKeyframes(float progress)
    {
        if(model.getAnimator().getAnimation() != null)
        {
            TOTALTICKS = model.getAnimator().getAnimation().getDuration() + 30;
        }

        if(TOTALTICKS % VISIBLETICKS != 0) TOTALTICKS = (int)((Math.floor(TOTALTICKS / VISIBLETICKS) + 1) * VISIBLETICKS);
        visibleTicksHandler.update(TOTALTICKS, progress);
    }

    /**
     * Compares by reference, so an equal but different Keyframe object does not count as selected.
     */
    public static boolean isKeyframeSelected(Keyframe keyframe)
    {
        for(KeyframeItem kfi : selectedKeyframes)
        {
            if(kfi.getKeyframe() == keyframe) return true;
        }
        return false;
    }

    /**
     * Adds without a duplicate check; Ctrl+A skips keyframes already selected.
     */
    public static void select(ModelPartKeyframesHandler handler, Keyframe kf, int index, boolean translate)
    {
        selectedKeyframes.add(new KeyframeItem(handler, kf, index, translate));
    }

    /**
     * Removes entries whose keyframe is this exact object.
     */
    public static void unselect(Keyframe kf)
    {
        for(int i = 0; i < selectedKeyframes.size(); i ++)
        {
            if(selectedKeyframes.get(i).getKeyframe() == kf)
            {
                selectedKeyframes.remove(i);
            }
        }
    }

    /**
     * Runs from render every frame. Only while the animator can play does it page the window to
     * the current tick's block and move the scrollbar to match.
     */
    public void tick()
    {
        if(model.getAnimator().getAnimation() != null && model.getAnimator().canPlay())
        {
            int newOffset = (int)(Math.floor((model.getAnimator().getTick() / VISIBLETICKS)) * VISIBLETICKS);
            visibleTicksHandler.setOffset(newOffset, model.getAnimator().getAnimation().getDuration());

            keyframesScrollbar.setProgress(model.getAnimator().getTick() / model.getAnimator().getAnimation().getDuration());
        }
    }

    @Override
    public void render(GuiGraphics gg, int x, int y, float partialTick)
    {
        tick();

        // Black panel at X + 80, which after init equals KEYFRAMESSTARTX, so it sits behind the
        // timeline columns.
        int color = Color.rgba(0, 0, 0, 255);
        RenderHelper.rect(gg,
                X + 80,
                Y,
                W,
                H,
                color);

        color = Color.rgba(0, 0, 255, 255);
        Animation animation = model.getAnimator().getAnimation();
        // Blue end line, drawn only when the duration falls inside the window, e.g. duration 50
        // with offset 40 and 12-pixel tiles lands at 182 + 10 * 12 = 302.
        if(animation != null)
        {
            int animationDuration = animation.getDuration();
            if(animationDuration >= visibleTicksHandler.getOffsetStart() && animationDuration <= visibleTicksHandler.getOffsetEnd())
            {
                RenderHelper.rect(gg,
                        KEYFRAMESSTARTX + ((animationDuration - visibleTicksHandler.getOffsetStart()) * TILESIZE),
                        Y,
                        5,
                        H,
                        color);
            }
        }

        Animation current = getModel().getAnimator().getAnimation();
        if(current != null)
        {
            // Picks the controls for each frame: with no selection the keyframe fields hide and
            // ShouldAddKfs shows, and for a repetitive animation the cycles box and Build become
            // usable as well.
            if (current instanceof RepetitiveAnimation)
            {
                if (selectedKeyframes.isEmpty())
                {
                    this.x.setVisible(false);
                    this.y.setVisible(false);
                    z.setVisible(false);
                    easing.setVisible(false);
                    transformTick.setVisible(false);
                    adjustRemaining.active = false;
                    adjustRemaining.visible = false;
                    keyframeType.active = false;
                    keyframeType.visible = false;

                    shouldAddOtherPartsCycleBtn.visible = true;
                    shouldAddOtherPartsCycleBtn.active = true;

                    // The count is reloaded only when the box comes back from hidden, so text
                    // typed while it is visible is not overwritten every frame.
                    if(!cycles.isVisible())
                    {
                        cycles.setValue(String.valueOf(((RepetitiveAnimation)getModel().getAnimator().getAnimation()).getCycles()));
                        LogUtils.log("AnimationGui", "sd");
                    }

                    cycles.setVisible(true);
                    build.setActive(true);
                } else {
                    this.x.setVisible(true);
                    this.y.setVisible(true);
                    z.setVisible(true);
                    easing.setVisible(true);
                    cycles.setVisible(false);
                    build.setActive(false);
                    build.visible = false;

                    shouldAddOtherPartsCycleBtn.visible = false;
                    shouldAddOtherPartsCycleBtn.active = false;

                    transformTick.setVisible(true);
                    adjustRemaining.active = true;
                    adjustRemaining.visible = true;
                    keyframeType.active = true;
                    keyframeType.visible = true;
                }
            }else {
                if(selectedKeyframes.isEmpty())
                {
                    this.x.setVisible(false);
                    this.y.setVisible(false);
                    z.setVisible(false);
                    easing.setVisible(false);
                    transformTick.setVisible(false);
                    adjustRemaining.active = false;
                    adjustRemaining.visible = false;
                    keyframeType.active = false;
                    keyframeType.visible = false;

                    shouldAddOtherPartsCycleBtn.visible = true;
                    shouldAddOtherPartsCycleBtn.active = true;
                }else {
                    this.x.setVisible(true);
                    this.y.setVisible(true);
                    z.setVisible(true);
                    easing.setVisible(true);
                    transformTick.setVisible(true);
                    adjustRemaining.active = true;
                    adjustRemaining.visible = true;
                    keyframeType.active = true;
                    keyframeType.visible = true;

                    cycles.setVisible(false);
                    build.setActive(false);
                    build.visible = false;

                    shouldAddOtherPartsCycleBtn.visible = false;
                    shouldAddOtherPartsCycleBtn.active = false;
                }
            }
        }

        // Widgets draw over the panel and end line, and the text drawn after this call lands on
        // top of them.
        super.render(gg, x, y, partialTick);

        gg.drawString(font, "Tick: " + model.getAnimator().getTick(),
                110,
                190,
                Color.rgba(255, 255, 255, 255));

        gg.drawString(font, "VisualTick: " + tickMarker.getVisualTick(),
                110,
                204,
                Color.rgba(255, 255, 255, 255));

        color = 0xFFFFFF;
        // Tick labels appear at every multiple of 10 in the window, each at its column's left
        // edge.
        for(int i = visibleTicksHandler.getOffsetStart(); i <= visibleTicksHandler.getOffsetEnd(); i ++)
        {
            if(i % 10 == 0 || i == 0)
            {
                gg.drawString(font, String.valueOf(i),
                        KEYFRAMESSTARTX + ((i - visibleTicksHandler.getOffsetStart()) * TILESIZE),
                        Y,
                        color);
            }
        }
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button)
    {
        // A click inside the timeline area clears focus, so no edit box holds the keyboard and the
        // shortcuts in keyPressed can run again.
        if(mx > KEYFRAMESSTARTX && mx < KEYFRAMESSTARTX + W && my > 10 && my < H + 10)
        {
            setFocused(null);
        }

        return super.mouseClicked(mx, my, button);
    }

    @Override
    public boolean mouseReleased(double mx, double my, int button)
    {
        // Forwarded directly so the part-row widget always hears the release, whichever element
        // has focus.
        guiModelPartKeyframesHandler.mouseReleased(mx, my, button);
        return super.mouseReleased(mx, my, button);
    }

    @Override
    public boolean mouseDragged(double mx, double my, int button, double dx, double dy)
    {
        // Both widgets get every drag directly, whichever element has focus.
        tickMarker.mouseDragged(mx, my, button, dx, dy);
        guiModelPartKeyframesHandler.mouseDragged(mx, my, button, dx, dy);

        return super.mouseDragged(mx, my, button, dx, dy);
    }

    @Override
    public void mouseMoved(double mx, double my)
    {
        super.mouseMoved(mx, my);
    }

    @Override
    public boolean keyPressed(int keycode, int scanCode, int modifiers)
    {
        // Key state lives in ClientEventHandler's shared array; negative codes, which GLFW uses
        // for unknown keys, are not stored.
        boolean[] keys = ClientEventHandler.keys;
        if(keycode >= 0) keys[keycode] = true;

        // Shortcuts run only when no JgEditBox has focus, so typing in a field never fires them.
        // The else-if chain lets only one shortcut act per press.
        if(getFocused() == null || !(getFocused() instanceof JgEditBox))
        {
            // Ctrl+C: copy selection
            if(keys[GLFW.GLFW_KEY_C] && keys[GLFW.GLFW_KEY_LEFT_CONTROL])
            {
                // The buffer is replaced on each copy, not appended to.
                copiedKeyframes.clear();
                for(int i = 0; i < selectedKeyframes.size(); i++)
                {
                    KeyframeItem kfi = selectedKeyframes.get(i);
                    copiedKeyframes.add(kfi.copy());
                }

            // Ctrl+V: paste at the visual tick
            }else if(keys[GLFW.GLFW_KEY_V] && keys[GLFW.GLFW_KEY_LEFT_CONTROL] && model.getAnimator().getAnimation() != null)
            {
                if(!copiedKeyframes.isEmpty())
                {
                    // Copies keep their spacing around the marker's visual tick and go back into
                    // the list and handler they came from, e.g. copied ticks 10 and 14 with the
                    // marker at 30 go to 30 and 34.
                    int anchorTick = copiedKeyframes.get(0).getKeyframe().getTick();
                    for(KeyframeItem kfi : copiedKeyframes)
                    {
                        int offset = kfi.getKeyframe().getTick() - anchorTick;
                        int newTick = tickMarker.getVisualTick() + offset;
                        List<Keyframe> keyframes =  kfi.isTranslate() ? kfi.getHandler().getTranslations() : kfi.getHandler().getRotations();

                        Keyframe kf = kfi.getKeyframe().copy().setTick(newTick);

                        // Utils.tryToRemoveKeyframe is called for the target tick before each copy
                        // is added.
                        Utils.tryToRemoveKeyframe(kfi.getHandler(), kf.getTick(), kfi.isTranslate());

                        keyframes.add(kf);
                    }

                    model.getAnimator().getAnimation().end();

                    if(shouldAddOtherParts)
                    {
                        Utils.tryToAddPrevKeyframes(copiedKeyframes.get(0).getKeyframe(), model);
                    }

                    model.getAnimator().update();
                }

            // Ctrl+A: select every keyframe on the first selected keyframe's tick
            }else if(keys[GLFW.GLFW_KEY_LEFT_CONTROL] && keys[GLFW.GLFW_KEY_A])
            {
                // Only keyframes not yet selected are added, so select never gets duplicates; both
                // lists of every part are scanned for the first selection's tick.
                if(!selectedKeyframes.isEmpty())
                {
                    KeyframeItem first =  selectedKeyframes.get(0);
                    if(model.getAnimator().getAnimation() != null)
                    {
                        for(ModelPartKeyframesHandler handler : model.getAnimator().getAnimation().getPartHandlers().values())
                        {
                            for(int i = 0; i < handler.getTranslations().size(); i ++)
                            {
                                Keyframe kf = handler.getTranslations().get(i);
                                if(!isKeyframeSelected(kf) && kf.getTick() == first.getKeyframe().getTick())
                                {
                                    select(handler, kf, i, true);
                                }
                            }

                            for(int i = 0; i < handler.getRotations().size(); i ++)
                            {
                                Keyframe kf = handler.getRotations().get(i);
                                if(!isKeyframeSelected(kf) && kf.getTick() == first.getKeyframe().getTick())
                                {
                                    select(handler, kf, i, false);
                                }
                            }
                        }
                    }
                }
            // Backspace: delete selection
            }else if(keys[GLFW.GLFW_KEY_BACKSPACE] && model.getAnimator().getAnimation() != null)
            {
                // Each selected keyframe is removed from its own list, and the selection is
                // cleared afterwards so no item keeps a removed keyframe.
                for(KeyframeItem kfi : selectedKeyframes)
                {
                    List<Keyframe> keyframes = kfi.isTranslate() ? kfi.getHandler().getTranslations() : kfi.getHandler().getRotations();
                    keyframes.remove(kfi.getKeyframe());
                }

                model.getAnimator().getAnimation().end();
                model.getAnimator().update();
                selectedKeyframes.clear();

            // Ctrl+D: duplicate selection one tick later
            }else if(keys[GLFW.GLFW_KEY_D] && keys[GLFW.GLFW_KEY_LEFT_CONTROL] && model.getAnimator().getAnimation() != null)
            {
                // Each selected keyframe gets a copy one tick later in its own list, with
                // Utils.tryToRemoveKeyframe called for that tick first. The selection stays on the
                // originals.
                for(KeyframeItem kfi : selectedKeyframes)
                {
                    List<Keyframe> keyframes = kfi.isTranslate() ? kfi.getHandler().getTranslations() : kfi.getHandler().getRotations();

                    Utils.tryToRemoveKeyframe(kfi.getHandler(), kfi.getKeyframe().getTick() + 1, kfi.isTranslate());

                    keyframes.add(kfi.getKeyframe().copy().setTick(kfi.getKeyframe().getTick() + 1));
                }

                model.getAnimator().getAnimation().end();
                model.getAnimator().update();
            // C+K: log keyframes sharing a tick
            }else if(keys[GLFW.GLFW_KEY_C] && keys[GLFW.GLFW_KEY_K])
            {
                // Compares only neighbours in list order. Because Ctrl+C is tested earlier, this
                // runs only while Ctrl is not held.
                if(model.getAnimator().getAnimation() != null)
                {
                    LogUtils.log("NewAnimationGui", "Checking for cloned keyframes");
                    for(ModelPartKeyframesHandler handler : model.getAnimator().getAnimation().getPartHandlers().values())
                    {
                        for(int i = 0; i < handler.getTranslations().size() - 1; i ++)
                        {
                            Keyframe current = handler.getTranslations().get(i);
                            Keyframe next = handler.getTranslations().get(i + 1);

                            if(next.getTick() == current.getTick())
                            {
                                LogUtils.log("NewAnimationGui", "Translation: Same Tick " + current.getTick());
                            }
                        }

                        for(int i = 0; i < handler.getRotations().size() - 1; i ++)
                        {
                            Keyframe current = handler.getRotations().get(i);
                            Keyframe next = handler.getRotations().get(i + 1);

                            if(next.getTick() == current.getTick())
                            {
                                LogUtils.log("NewAnimationGui", "Rotation: Same Tick " + current.getTick());
                            }
                        }
                    }
                }
            // Ctrl+R: remove every keyframe after the first selected one
            }else if(keys[GLFW.GLFW_KEY_LEFT_CONTROL] && keys[GLFW.GLFW_KEY_R] && model.getAnimator().getAnimation() != null)
            {
                if(!selectedKeyframes.isEmpty())
                {
                    // Clears every part, not just selected ones, of keyframes later than the first
                    // selected tick; keyframes on that tick stay.
                    int firstTick = selectedKeyframes.get(0).getKeyframe().getTick();
                    for(ModelPartKeyframesHandler handler : model.getAnimator().getAnimation().getPartHandlers().values())
                    {
                        List<Keyframe> toDelete = new ArrayList<>();

                        for(int i = handler.getTranslations().size() - 1; i > -1; i --)
                        {
                            Keyframe kf = handler.getTranslations().get(i);
                            if(kf.getTick() > firstTick) toDelete.add(kf);
                        }

                        handler.getTranslations().removeAll(toDelete);
                        toDelete.clear();

                        for(int i = handler.getRotations().size() - 1; i > -1; i --)
                        {
                            Keyframe kf = handler.getRotations().get(i);
                            if(kf.getTick() > firstTick) toDelete.add(kf);
                        }

                        handler.getRotations().removeAll(toDelete);
                    }

                    model.getAnimator().update();
                    model.getAnimator().getAnimation().end();
                }
            // Ctrl+Z: hold the pose at the first selected tick, then ease back to zero 10 ticks later
            }else if(keys[GLFW.GLFW_KEY_LEFT_CONTROL] && keys[GLFW.GLFW_KEY_Z] && model.getAnimator().getAnimation() != null)
            {
                if(!selectedKeyframes.isEmpty())
                {
                    // Walks each list from its end. For example, with first tick 20 and keyframes
                    // at 0, 15 and 40, 40 is skipped, then 15 yields a zeroed copy with easing at
                    // 30 and a plain copy at 20, and the loop stops.
                    int firstTick = selectedKeyframes.get(0).getKeyframe().getTick();

                    for(ModelPartKeyframesHandler handler : model.getAnimator().getAnimation().getPartHandlers().values())
                    {
                        boolean containsZeroTrKf = false;
                        boolean containsZeroRtKf = false;
                        boolean containsLastTrKf = false;
                        boolean containsLastRtKf = false;

                        for(int i = handler.getTranslations().size() - 1; i > -1; i --)
                        {
                            Keyframe kf = handler.getTranslations().get(i);
                            if(kf.getTick() == firstTick + 10)
                            {
                                containsZeroTrKf = true;
                            }else if(kf.getTick() < firstTick + 10)
                            {
                                if(!containsZeroTrKf)
                                {
                                    handler.addKeyframe(kf.copy().toZero().setEasing("easeInOutSine").setTick(firstTick + 10), true);
                                    containsZeroTrKf = true;

                                }
                            }

                            if(kf.getTick() == firstTick)
                            {
                                containsLastTrKf = true;
                            }else if(kf.getTick() < firstTick && !containsLastTrKf)
                            {
                                handler.addKeyframe(kf.copy().setTick(firstTick), true);
                                break;
                            }
                        }

                        for(int i = handler.getRotations().size() - 1; i > -1; i --)
                        {
                            Keyframe kf = handler.getRotations().get(i);
                            if(kf.getTick() == firstTick + 10)
                            {
                                containsZeroRtKf = true;
                            }
                            else if(kf.getTick() < firstTick + 10)
                            {
                                if(!containsZeroRtKf)
                                {
                                    handler.addKeyframe(kf.copy().toZero().setEasing("easeInOutSine").setTick(firstTick + 10), false);
                                    containsZeroRtKf = true;
                                }
                            }

                            if(kf.getTick() == firstTick)
                            {
                                containsLastRtKf = true;
                            } else if(kf.getTick() < firstTick && !containsLastRtKf)
                            {
                                handler.addKeyframe(kf.copy().setTick(firstTick), false);
                                break;
                            }
                        }
                    }

                    model.getAnimator().update();
                    model.getAnimator().getAnimation().end();
                }
            }else if(keys[GLFW.GLFW_KEY_LEFT_CONTROL])
            {
                // Any other press while left Ctrl is held allows adding several keyframes;
                // keyReleased turns this off once Ctrl is up.
                guiModelPartKeyframesHandler.setCanAddMultipleKeyframes(true);
            }

            // I: print keyframes
            if(keys[GLFW.GLFW_KEY_I] && model.getAnimator().getAnimation() != null)
            {
                if(model.getAnimator().getAnimation() instanceof RepetitiveAnimation)
                {
                    LogUtils.log("NewAnimationGui", "Printing Keyframes");
                    ((RepetitiveAnimation)model.getAnimator().getAnimation()).printKeyframes();
                }else
                {
                    List<Pair<JgModelPart, Keyframe>> data = new ArrayList<>();

                    for(ModelPartKeyframesHandler handler : model.getAnimator().getAnimation().getPartHandlers().values())
                    {
                        for(Keyframe kf : handler.getTranslations())
                        {
                            data.add(new Pair<>(handler.getPart(), kf));
                        }
                        for(Keyframe kf : handler.getRotations())
                        {
                            data.add(new Pair<>(handler.getPart(), kf));
                        }
                    }

                    // Keyframes from all parts and both lists are merged, then sorted by tick so
                    // the log reads in time order.
                    Collections.sort(data, (i1, i2) -> Integer.compare(i1.getRight().getTick(), i2.getRight().getTick()));

                    LogUtils.log("NewAnimationGui", "Printing Keyframes");
                    for(Pair<JgModelPart, Keyframe> kf : data)
                    {
                        LogUtils.log("NewAnimationGui", "Part: " + kf.getLeft().getName() + " KfTick: " + kf.getRight().getTick() +
                                " isShadow? " + kf.getRight().isShadow());
                    }
                }
            }
        }

        // Escape closes the screen; otherwise the focused element gets the key, and if nothing
        // takes it, false is returned.
        if(keycode == GLFW.GLFW_KEY_ESCAPE && this.shouldCloseOnEsc())
        {
            this.onClose();
            return true;
        }else if (this.getFocused() != null && this.getFocused().keyPressed(keycode, scanCode, modifiers))
        {
            return true;
        }else {
            switch (keycode) {
                default -> {
                    return false;
                }
            }
        }
    }

    @Override
    public boolean keyReleased(int keycode, int scanCode, int modifiers)
    {
        boolean[] keys = ClientEventHandler.keys;
        if(keycode >= 0) keys[keycode] = false;

        // Multi-add stays on only while left Ctrl is still held.
        if(!keys[GLFW.GLFW_KEY_LEFT_CONTROL]) guiModelPartKeyframesHandler.setCanAddMultipleKeyframes(false);

        return super.keyReleased(keycode, scanCode, modifiers);
    }

    public JgModel<?> getModel() {
        return model;
    }
    /**
     * Must run before init. The list shows up to four rows, e.g. two animations give two visible
     * rows, and it is rebuilt from the model each time.
     */
    public void setModel(JgModel<?> model)
    {
        this.model = model;

        animationsHandler.setVisibleRange(Math.min(model.getAnimations().size(), 4));
        animationsHandler.update(model.getAnimations().size(), 0);

        animations.clear();
        for(Animation animation : model.getAnimations())
        {
            animations.addItem(new AnimationListItem(animations, animation));
        }
    }
    public ClientHandler getClient() {
        return client;
    }
    public JgEditBox getXEditBox() {return x;}
    public JgEditBox getYEditBox() {return y;}
    public JgEditBox getZEditBox() {return z;}
    public JgEditBox getEasingEditBox() {return easing;}
    public JgEditBox getCyclesEditBox() {
        return cycles;
    }
    public JgEditBox getTransformTickEditBox() {
        return transformTick;
    }
    public SimpleButton getBuildBtn() {
        return build;
    }
    public CycleButton<Boolean> getAdjustRemaining() {
        return adjustRemaining;
    }
    public CycleButton<String> getKeyframeType() {
        return keyframeType;
    }
    /**
     * Returns the live shared list, so changes made by callers affect the selection directly.
     */
    public static List<KeyframeItem> getSelectedKeyframes() {
        return selectedKeyframes;
    }
    public static List<KeyframeItem> getCopiedKeyframes() {
        return copiedKeyframes;
    }

    public GuiModelPartKeyframesHandler getGuiModelPartKeyframesHandler() {
        return guiModelPartKeyframesHandler;
    }

    public TickMarkerWidget getTickMarker() {
        return tickMarker;
    }

    public ScrollbarWidget getKeyframesScrollbar() {
        return keyframesScrollbar;
    }

    public ScrollbarWidget getPartsScrollbar() {
        return partsScrollbar;
    }

    public RangeHandler getVisibleTicksHandler() {
        return visibleTicksHandler;
    }

    /**
     * Static, so the selection and the copy buffer persist across screen instances and reopenings.
     */
    private static final List<KeyframeItem> selectedKeyframes = new ArrayList<>();
    private static final List<KeyframeItem> copiedKeyframes = new ArrayList<>();
    private static boolean[] keys = new boolean[350];

    /**
     * Defaults used until init overwrites them; TILESIZE starts at (324 - 102) / 20 = 11 and
     * becomes 12 once init runs.
     */
    public static int X = 182;
    public static int Y = 20;
    public static int W = 324;
    public static int H = 100;
    public static int KEYFRAMESSTARTX = 102;

    public static int VISIBLETICKS = 20;
    public static int TOTALTICKS = 170;
    public static int TILESIZE = (W - KEYFRAMESSTARTX)/ VISIBLETICKS;

    /**
     * 0 means Normal and 1 means Loop.
     */
    private static int playMode = 0;

    public static int getPlayMode() {
        return playMode;
    }

    public static void setPlayMode(int playMode) {
        NewAnimationGui.playMode = playMode;
    }

    public boolean shouldAddOtherParts() {
        return shouldAddOtherParts;
    }

    public void setShouldAddOtherParts(boolean shouldAddOtherParts) {
        this.shouldAddOtherParts = shouldAddOtherParts;
    }


    /**
     * One row of the animation list, holding the Animation that Run loads.
     */
    public static class AnimationListItem extends NewJgList.AbstractJgListItem
    {
        Animation animation;
        public AnimationListItem(NewJgList parent, Animation animation) {
            super(parent);
            this.animation = animation;
        }

        @Override
        public void render(GuiGraphics gg, int x, int y, int w, int h, int i) {

            int color = Color.rgba(0, 0, 0, 0);

            // The selected row gets a grey fill, and every other row a fully transparent one.
            if(i == this.parent.getSelected())
            {
                color = Color.rgba(90, 90, 90, 255);
            }

            RenderHelper.rect(gg, x, y, w, h, color);
            // The name is drawn at the row's left edge, starting at its vertical middle.
            gg.drawString(Minecraft.getInstance().font, animation.getName(),
                    x,
                    y + h/2,
                    Color.rgba(255, 255, 255, 255));
        }

        /**
         * Both mouse hooks are left empty, so the row itself does nothing on a click or when it
         * loses selection.
         */
        @Override
        public void handleMouse(double mx, double my, int btn, double x, double y, double w, double h)
        {

        }

        @Override
        public void onUnselect(double mx, double my, int btn, double x, double y, double w, double h)
        {

        }

        @Override
        public Animation getAnimation() {
            return animation;
        }
    }
}
