/*
 * Finds the repeated cycles in a RepetitiveAnimation's keyframe lists and records them for its
 * build step. setup works in three passes. It marks as a rail each handler's translation or
 * rotation list holding at least two repetitive keyframes. It splits each rail into cycles running
 * from one repetitive keyframe through the next, then counts and removes the shadow keyframes that
 * follow each cycle. Per-rail CycleData goes into rails, and one CycleShortData summary per cycle
 * is appended to the animation's cyclesData.
 */
package com.pritedex.oldguns.client.animation;

import com.pritedex.oldguns.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepetitiveAnimationCyclesData {

    /**
     * Cycles of each rail, filled by setup.
     */
    Map<ModelPartRail, ModelPartRailCyclesData> rails = new HashMap<>();

    public void setup(RepetitiveAnimation animation) {
        List<ModelPartRail> railsFound = new ArrayList<>();

        for (ModelPartKeyframesHandler handler : animation.getPartHandlers().values()) {
            // Each list is counted on its own, so one repetitive translation and one repetitive
            // rotation make no rail.
            int count = 0;
            for (int i = 0; i < handler.getTranslations().size(); i++) {
                Keyframe kf = handler.getTranslations().get(i);

                if(kf.isRepetitive()) {
                    count++;

                    if(count >= 2) {
                        railsFound.add(new ModelPartRail(handler, true));
                        count = 0;
                        break;
                    }
                }
            }

            count = 0;
            for (int i = 0; i < handler.getRotations().size(); i++) {
                Keyframe kf = handler.getRotations().get(i);

                if(kf.isRepetitive()) {
                    count++;

                    if(count >= 2) {
                        railsFound.add(new ModelPartRail(handler, false));
                        count = 0;
                        break;
                    }
                }
            }
        }

        // Repetitive keyframes are paired in order: the first opens a cycle, the second closes it
        // and both markers reset, so the closing keyframe does not open the next cycle and an
        // unpaired final one is dropped.
        for(ModelPartRail rail : railsFound) {
            List<Keyframe> keyframes = rail.isTranslate() ? rail.getHandler().getTranslations() : rail.getHandler().getRotations();
            int start = -1, end = -1, duration = 0;
            List<Keyframe> cycleKeyframes = new ArrayList<>();

            Keyframe kf;
            for (int i = 0; i < keyframes.size(); i++) {
                kf = keyframes.get(i);

                if (kf.isRepetitive()) {
                    if (start == -1) {
                        start = i;
                    } else {
                        end = i;
                    }
                }

                // duration includes the gap from the keyframe before the opener, or from tick 0
                // when the opener is first, so it equals startOffset plus endTick - startTick.
                // Example: ticks 0, 5 (repetitive), 10, 15 (repetitive) give duration 5 + 5 + 5 =
                // 15 and startOffset 5.
                if (start != -1) {
                    cycleKeyframes.add(kf);

                    if (i == 0) {
                        duration += kf.getTick();
                    } else {
                        duration += kf.getTick() - keyframes.get(i - 1).getTick();
                    }
                }

                if (start != -1 && end != -1) {
                    if (!rails.containsKey(rail)) {
                        rails.put(rail, new ModelPartRailCyclesData());
                    }

                    // The list is copied because cycleKeyframes is cleared for the next cycle.
                    rails.get(rail).getCycles().add(new CycleData(new ArrayList<>(cycleKeyframes), duration, rail.isTranslate()));

                    int startTick = keyframes.get(start).getTick();
                    int endTick = keyframes.get(end).getTick();
                    int startOffset = 0;

                    // A cycle opening at the start of the list keeps startOffset 0.
                    if(start > 0) {
                        startOffset = startTick - keyframes.get(start - 1).getTick();
                    }

                    animation.getCyclesData().add(new CycleData.CycleShortData(startTick, endTick, duration, startOffset));

                    start = -1;
                    end = -1;
                    cycleKeyframes.clear();
                    duration = 0;
                }
            }
        }

        for(ModelPartRail rail : railsFound) {
            List<Keyframe> keyframes = rail.isTranslate() ? rail.getHandler().getTranslations() : rail.getHandler().getRotations();
            //we also want to record shadow keyframes we can remove because theyre already stored
            List<Keyframe> shadowKeyframes = new ArrayList<>();

            // Each cycle counts only the shadows that follow it.
            for(CycleData data : rails.get(rail).getCycles()) {
                int shadows = 0;
                boolean startedCounting = false;
                if(data.getKeyframes().isEmpty()) {
                    continue;
                }

                Keyframe lastKeyframe = data.getKeyframes().get(data.getKeyframes().size() - 1);

                int index = keyframes.indexOf(lastKeyframe);

                if(index == -1) {
                    LogUtils.log("RACD", "Index = -1");
                    continue;
                }

                // Scanning starts at the cycle's last keyframe; the count is stored only when a
                // non-shadow keyframe ends the run of shadows, so a run reaching the list end
                // leaves the cycle's shadow count unchanged.
                for(int i = index; i < keyframes.size(); i++) {
                    Keyframe kf = keyframes.get(i);

                    if(kf.isShadow()) {
                        shadowKeyframes.add(kf);
                        shadows++;
                        startedCounting = true;
                    } else if(startedCounting) {
                        data.setShadows(shadows);
                        break;
                    }
                }
            }

            //the shadow keyframes can be removed from the handler because we already recorded
            //and counted the shadows in the loop
            keyframes.removeAll(shadowKeyframes);
        }
    }

    public Map<ModelPartRail, ModelPartRailCyclesData> getRails() { return rails; }
}
