/*
 * Draws and handles input for a column of model-part rows in the animation editor, one
 * ModelPartGuiRenderer per part of the parent's model. Only the rows inside the range handler's
 * current window are drawn or hit-tested. A press starts a timer and is passed to the row under
 * the pointer; render then calls chooseClickType each frame, which turns a press held until the
 * timer finishes into a long click, while a release before that gives a normal click. Dragging
 * over the keyframe area maps the pointer's x to a tick inside the parent's visible tick window
 * and keeps the previous tick. setModel or update rebuilds the rows from the model, and
 * update(float) scrolls the window.
 */
package com.pritedex.oldguns.client.animation.gui.widget;

import com.pritedex.oldguns.client.animation.RangeHandler;
import com.pritedex.oldguns.client.animation.gui.NewAnimationGui;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModelPart;
import com.pritedex.oldguns.client.render.RenderHelper;
import com.pritedex.oldguns.utils.Color;
import com.pritedex.oldguns.utils.LogUtils;
import com.pritedex.oldguns.utils.MathUtils;
import com.pritedex.oldguns.utils.Timer;
import com.mojang.blaze3d.platform.Window;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;

public class GuiModelPartKeyframesHandler extends Widget {

    List<ModelPartGuiRenderer> modelPartGuiRenderers = new ArrayList<>();

    RangeHandler handler = new RangeHandler(3);

    RangeHandler visibleTicksHandler;

    Timer timer;
    ClickType clickType;

    int currentTick, oldTick;

    boolean multipleKeyframes, down;


    public GuiModelPartKeyframesHandler(NewAnimationGui parent, RangeHandler visibleTicksHandler) {
        super(parent,NewAnimationGui.X,NewAnimationGui.Y,70,NewAnimationGui.H);
        this.visibleTicksHandler = visibleTicksHandler;
        // A timer built with 15 measures how long a press lasts; its callback only logs when it
        // finishes.
        timer = new Timer(15f, () -> {
            LogUtils.log("GMPKH","Finished");
        });
    }

    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int color = Color.rgba(40,40,40,255);
        RenderHelper.rect(guiGraphics,getX(),getY(),width,height,color);

        for(int i = handler.getStart(); i< handler.getEnd(); i++){
            final ModelPartGuiRenderer renderer = modelPartGuiRenderers.get(i);
            // Each row gets height / visible range; with a height of 120 and a range of 3, rows
            // are 40 high and row start+2 is drawn 80 below the top.
            int y = getY() + ((i - handler.getStart()) *  (height / handler.getVisibleRange()));
            renderer.render(getX(),y,guiGraphics);
        }
        chooseClickType();
    }

    @Override
    public void tick() {

    }

    public void update(float progress){
        handler.update(modelPartGuiRenderers.size(),progress);
    }

    public void setModel(JgModel model) {
        // Rows are appended without clearing the list, whereas update() below clears it before
        // rebuilding.
        List<JgModelPart> parts = new ArrayList<>(model.getParts().values());
        for(int i = 0; i < parts.size(); i++){
            modelPartGuiRenderers.add(new ModelPartGuiRenderer(this,parts.get(i),width, height/handler.getVisibleRange()));
        }
        // The window is reset to the start after the list changes, so start and end are recomputed
        // against the new row count.
        handler.update(modelPartGuiRenderers.size(),0f);
    }

    public void update(){
        modelPartGuiRenderers.clear();
        List<JgModelPart> parts = new ArrayList<>(parent.getModel().getParts().values());
        for(int i = 0; i < parts.size(); i++){
            modelPartGuiRenderers.add(new ModelPartGuiRenderer(this,parts.get(i),width, height/handler.getVisibleRange()));
        }
        handler.update(modelPartGuiRenderers.size(),0f);
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        down = true;
        timer.start();

        for(int i = handler.getStart(); i< handler.getEnd(); i++){
            final ModelPartGuiRenderer renderer = modelPartGuiRenderers.get(i);
            int x = getX();
            int y = getY() + ((i - handler.getStart()) *  (height / handler.getVisibleRange()));

            // Only the left button reaches the rows, and only the first row whose bounds strictly
            // contain the point gets touchItemDown.
            if(button == 0){
                if(my > y && my < y + renderer.getSize().y){
                    if(mx > x && mx < x + renderer.getSize().x){
                        renderer.touchItemDown((int) mx,(int) my);
                        break;
                    }
                }
            }
        }
        return super.mouseClicked(mx, my, button);
    }

    // Once the press has lasted past the timer, it is reported as a long click
    public void chooseClickType(){
        Window window = Minecraft.getInstance().getWindow();

        // The raw pointer position is in window pixels, and multiplying by scaled size over real
        // size gives GUI units; for example, x 800 on a 1920-wide window scaled to 480 gives 200.
        double
                mx = Minecraft.getInstance().mouseHandler.xpos() * ((double) window.getGuiScaledWidth() / window.getScreenWidth()),
                my = Minecraft.getInstance().mouseHandler.ypos() * ((double) window.getGuiScaledHeight() / window.getScreenHeight());

        if(down) {
            timer.tick();
            // Once the timer has finished, every frame the button stays down sends another long
            // touchDown to each visible row whose vertical band holds the pointer; x is not
            // checked here.
            if (timer.hasFinished()) {
                clickType = ClickType.LONG;
                for (int i = handler.getStart(); i < handler.getEnd(); i++) {
                    ModelPartGuiRenderer renderer = modelPartGuiRenderers.get(i);
                    int y = getY() + ((i - handler.getStart()) * (height / handler.getVisibleRange()));
                    if (my > y && my < y + renderer.getSize().y) {
                        renderer.touchDown((int) mx, (int) my, clickType);
                    }
                }
            }
        }
    }

    @Override
    public boolean mouseReleased(double mx, double my, int button) {
        down = false;
        // A release after the timer has finished sends nothing more, since the long clicks were
        // already sent while the button was held.
        if(!timer.hasFinished()){
            timer.stop();
            clickType = ClickType.NORMAL;
            for(int i = handler.getStart(); i< handler.getEnd(); i++){
                final ModelPartGuiRenderer renderer = modelPartGuiRenderers.get(i);
                int y = getY() + ((i - handler.getStart()) *  (height / handler.getVisibleRange()));
                if(my > y && my < y + renderer.getSize().y) {
                    renderer.touchDown((int) mx, (int) my,clickType);
                }
            }
        }
        return super.mouseReleased(mx, my, button);
    }

    @Override
    public boolean mouseDragged(double mx, double my, int button, double dragX, double dragY) {
        int endX = NewAnimationGui.KEYFRAMESSTARTX + NewAnimationGui.W;
        if(mx < endX && mx > NewAnimationGui.KEYFRAMESSTARTX){
            // Progress is measured over W - 10 and the tick is truncated: with W - 10 of 200, a
            // point 100 past the start and offsets 0 to 40 give progress 0.5 and tick 20.
            float progress = (float) ((mx - NewAnimationGui.KEYFRAMESSTARTX) / (NewAnimationGui.W - 10));
            oldTick = currentTick;
            // The tick window comes from the parent's handler, not from the visibleTicksHandler
            // field.
            currentTick = (int) MathUtils.lerp(parent.getVisibleTicksHandler().getOffsetStart(), parent.getVisibleTicksHandler().getOffsetEnd(), progress);
        }
        return super.mouseDragged(mx, my, button, dragX, dragY);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {

    }

    @Override
    public void mouseMoved(double mouseX, double mouseY) {
        // Every pointer move calls timer.start(), the same call a press makes.
        timer.start();
        super.mouseMoved(mouseX, mouseY);
    }

    public List<ModelPartGuiRenderer> getModelPartGuiRenderers() {
        return modelPartGuiRenderers;
    }

    public RangeHandler getModelPartsRangeHandler() {
        return handler;
    }

    public RangeHandler getVisibleTicksHandler() {
        return visibleTicksHandler;
    }

    public int getCurrentTick() {
        return currentTick;
    }

    public int getOldTick() {
        return oldTick;
    }

    public boolean canAddMultipleKeyframes() {
        return multipleKeyframes;
    }

    public void setCanAddMultipleKeyframes(boolean multipleKeyframes) {
        this.multipleKeyframes = multipleKeyframes;
    }

    public ClickType getClickType() {
        return clickType;
    }

    public enum ClickType{
        NORMAL,LONG
    }
}
