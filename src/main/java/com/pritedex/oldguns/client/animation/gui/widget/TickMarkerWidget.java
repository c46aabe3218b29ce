/*
 * Draws two timeline markers and lets the user scrub the animation by dragging across the header
 * strip: a cyan one at the animator's current tick and a magenta one at the visual tick `newTick`.
 * A drag maps the mouse x to a tick between the visible offset start and end. In lerp mode that
 * tick is pushed into the animator, and each `tick()` then reads the animator back into
 * `tick`/`newTick` and syncs the keyframes scrollbar. Otherwise the drag only moves the local
 * `tick`. Holding the mouse on the marker at a page boundary arms a timer whose callback steps the
 * animator and pages the visible window.
 */
package com.pritedex.oldguns.client.animation.gui.widget;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.Animator;
import com.pritedex.oldguns.client.animation.ModelPartKeyframesHandler;
import com.pritedex.oldguns.client.animation.gui.NewAnimationGui;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModelPart;
import com.pritedex.oldguns.client.render.RenderHelper;
import com.pritedex.oldguns.utils.Color;
import com.pritedex.oldguns.utils.LogUtils;
import com.pritedex.oldguns.utils.MathUtils;
import com.pritedex.oldguns.utils.Timer;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class TickMarkerWidget extends Widget {
    
    /**
     * Playhead position used for the hit test and scrollbar progress; in lerp mode it mirrors the
     * animator's tick.
     */
    float tick;
    float oldTick;
    /**
     * Visual (magenta) tick; in lerp mode it is the truncated `tick`.
     */
    int newTick;
    int tempOldNewTick;
    /**
     * Previous distinct value of `newTick`; `onFinishTimer` compares against it to pick the step
     * direction.
     */
    int oldNewTick;
    boolean mouseDown;
    /**
     * When true, the animator drives the marker and drags write into the animator; when false,
     * drags only move the local marker.
     */
    boolean shouldLerp;
    
    /**
     * Passes `onFinishTimer` to the timer as its callback, with 15 as its first argument.
     */
    Timer timer = new Timer(15f, this::onFinishTimer);
    
    public TickMarkerWidget(NewAnimationGui parent, int x, int y, int h) {
        super(parent, x, y, NewAnimationGui.TILESIZE / 2, h);
    }

    @Override
    public void tick() {
        handleTickMarkerTabUpdates();
        // Screen x of the playhead, counted in tiles from the first visible tick.
        float x = (int) ((this.getX() + (tick - parent.getVisibleTicksHandler().getOffsetStart()) * NewAnimationGui.TILESIZE));
        
        double mx = Minecraft.getInstance().mouseHandler.xpos();
        double my = Minecraft.getInstance().mouseHandler.ypos();
        // The hit box is a full tile wide, twice the widget's own width of TILESIZE / 2.
        boolean overTickMarker = mx > x && mx < x + NewAnimationGui.TILESIZE && my > this.getY() && my < this.getY() + this.height;  

        timer.tickWithCondition(mouseDown && overTickMarker);
        // Arms paging only when the visual tick sits on a page boundary other than 0, the button
        // is held over the marker, and the timer is idle.
        if(this.newTick % NewAnimationGui.VISIBLETICKS == 0
                && mouseDown
                && overTickMarker
                && newTick != 0) {
            if(timer.hasFinished()) {
                timer.start();
            }
        }
        
    }
    
    
    
    protected void renderWidget(GuiGraphics graphics, int mx, int my, float partialTick) {
        int start = parent.getVisibleTicksHandler().getOffsetStart(); 
        int end = parent.getVisibleTicksHandler().getOffsetEnd(); 
        
        float tick = parent.getModel().getAnimator().getTick();
        
        if(tick >= start && tick <= end) {
            int color = Color.rgba(0, 255, 240, 150);
            RenderHelper.rect(graphics, (int)(this.getX() + (tick - start) * NewAnimationGui.TILESIZE), this.getY(), this.width, this.height, color);
        }
        
        if(newTick >= start && newTick <= end) {
            int color = Color.rgba(255, 0, 240, 150);
            RenderHelper.rect(graphics, this.getX() + (newTick - start) * NewAnimationGui.TILESIZE, this.getY(), this.width, this.height, color);
        }
    }
    
    /**
     * Runs only in lerp mode: it shifts the current values into the old fields before reading the
     * animator.
     */
    public void handleTickMarkerTabUpdates() {
        if(shouldLerp) {
            Animation animation = parent.getModel().getAnimator().getAnimation();

            oldTick = tick;
            tick = parent.getModel().getAnimator().getTick();

            oldNewTick = newTick;
            newTick = (int) tick;
            
            // Skips the scrollbar update when there is no animation or the tick did not move.
            if(animation != null && tick != oldTick) {
                updateKeyframesScrollbar(animation.getDuration());  
            }
            
        }
    }
    
    private void updateKeyframesScrollbar(int duration) {
        // Sets the scrollbar to the fraction of the animation played, e.g. tick 30 of duration 120
        // gives 0.25.
        parent.getKeyframesScrollbar().setProgress(tick / duration);
    }
    
    private void onFinishTimer() {
        Animator animator = parent.getModel().getAnimator();
        // Steps nothing while the animator is at tick 0.
        if(animator.getTick() != 0) {
            int newOffset = 0;
            
            // move up
            if(newTick - oldNewTick > 0) {
                animator.nextTick();
                // Snaps the window start down to its page, e.g. with VISIBLETICKS of 20, tick 43
                // floors to 40.
                newOffset = (int) (Math.floor(animator.getTick() / NewAnimationGui.VISIBLETICKS) * NewAnimationGui.VISIBLETICKS);
                this.updateVisibleTicksAndKeyframesScrollbar(newOffset, animator.getAnimation().getDuration());
            // move down
            } else {
                animator.prevTick();
                newOffset = (int) (Math.floor(animator.getTick() / NewAnimationGui.VISIBLETICKS) * NewAnimationGui.VISIBLETICKS);
                this.updateVisibleTicksAndKeyframesScrollbar(newOffset, animator.getAnimation().getDuration());
            }
            
            this.updateKeyframesScrollbar(animator.getAnimation().getDuration());
        }
    }
    
    private void updateVisibleTicksAndKeyframesScrollbar(int newOffset, int duration) {
        parent.getVisibleTicksHandler().setOffset(newOffset, duration);
        parent.getKeyframesScrollbar().setProgress(parent.getVisibleTicksHandler().getOffsetEnd() / duration);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        mouseDown = true;
        return super.mouseClicked(mouseX, mouseY, button);
    }
    
    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        mouseDown = false;
        return super.mouseReleased(mouseX, mouseY, button);
    }
    
    @Override
    public boolean mouseDragged(double mx, double my, int button, double dragX, double dragY) {
        int endX = NewAnimationGui.KEYFRAMESSTARTX + NewAnimationGui.W;
        // Only drags inside the header strip, between KEYFRAMESSTARTX and KEYFRAMESSTARTX + W
        // horizontally and within one tile below Y, move the marker.
        if(mx < endX && mx > NewAnimationGui.KEYFRAMESSTARTX 
        && my < NewAnimationGui.Y + NewAnimationGui.TILESIZE && my > NewAnimationGui.Y) {
            // Fraction across the strip, measured against W - 10; a mouse x of KEYFRAMESSTARTX +
            // (W - 10) / 2 gives 0.5.
            float progress = (float)((mx - NewAnimationGui.KEYFRAMESSTARTX) / (NewAnimationGui.W - 10));

            tempOldNewTick = newTick;
            // Interpolates between the visible start and end and truncates, e.g. start 0, end 20,
            // progress 0.5 gives tick 10.
            newTick = (int) MathUtils.lerp(parent.getVisibleTicksHandler().getOffsetStart(), parent.getVisibleTicksHandler().getOffsetEnd(), progress);

            // Acts only on a real tick change, so many drag events inside one tile neither reset
            // the animator nor overwrite `oldNewTick` with an equal value.
            if(newTick != tempOldNewTick) {
                oldNewTick = tempOldNewTick;
                if(shouldLerp) {
                    parent.getModel().getAnimator().setTick(newTick);
                    parent.getModel().getAnimator().update();
                } else {
                    oldTick = tick;
                    tick = newTick;
                }
            }
        }

        return super.mouseDragged(mx, my, button, dragX, dragY);
    }
    
    @Override
    public void mouseMoved(double mouseX, double mouseY) {
        super.mouseMoved(mouseX, mouseY);
    }
    
    public void printCurrentAndPrevKeyframes() {
        // Reads `getAnimation()` without a null check, so an animation must be loaded before
        // calling this.
        for(Map.Entry<JgModelPart, ModelPartKeyframesHandler> entry : parent.getModel().getAnimator().getAnimation().getPartHandlers().entrySet()) {
            ModelPartKeyframesHandler.DataHolder data = entry.getValue().getData();
            // Logs -1 for any keyframe that is absent.
            int prevTranslationTick = data.getPrevTranslation() != null ? data.getPrevTranslation().getTick() : -1;
            int currentTranslationTick = data.getCurrentTranslation() != null ? data.getCurrentTranslation().getTick() : -1;
            int prevRotationTick = data.getPrevRotation() != null ? data.getPrevRotation().getTick() : -1;
            int currentRotationTick = data.getCurrentRotation() != null ? data.getCurrentRotation().getTick() : -1;
            LogUtils.log("TickMarkerWidget", "Part: " + entry.getKey().getName() 
                    + " T Prev: " + prevTranslationTick 
                    + " T Current: " + currentTranslationTick 
                    + " R Prev: " + prevRotationTick
                    + " R Current: " + currentRotationTick);
        }
    }
    
    public boolean shouldLerp() {
        return this.shouldLerp;
    }
    
    public void setShouldLerp(boolean value) {
        shouldLerp = value;
    }
    
    public void setVisualTick(int visualTick) {
        // Records the prior value so the next paging step knows which way the tick last moved.
        oldNewTick = newTick;
        newTick = visualTick;
    }
    
    public int getVisualTick() {
        return newTick;
    }
    
}
