/*
 * Builds a keyframe animation for model parts in which keyframes flagged as repetitive bracket a
 * cycle that is replayed a set number of extra times. Builder methods create one
 * ModelPartKeyframesHandler per part on first use and append translation or rotation keyframes to
 * it. build() has RepetitiveAnimationCyclesData find the cycles and strip earlier shadow copies.
 * It then shifts later keyframes back by the old replay length and forward by the new one, appends
 * fresh shadow copies, and sorts and re-measures through end(). isTick and
 * getRepetitiveCycleProgress read the cycle summaries stored by the last build() together with the
 * current cycles value.
 */
package com.pritedex.oldguns.client.animation;

import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModelPart;
import com.pritedex.oldguns.utils.LogUtils;
import com.pritedex.oldguns.utils.Pair;
import com.pritedex.oldguns.utils.Vector3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RepetitiveAnimation extends Animation {

    /**
     * Number of extra replays of each cycle after its first pass; keyframe ticks only follow a new
     * value after build() runs again, while isTick and getRepetitiveCycleProgress read it
     * directly.
     */
    private int cycles;
    /**
     * Value cycles held before its last change.
     */
    private int oldCycles;

    /**
     * One summary per cycle, cleared at the start of build() and refilled by
     * RepetitiveAnimationCyclesData.setup.
     */
    private List<CycleData.CycleShortData> cyclesData = new ArrayList<>();


    public RepetitiveAnimation(String name) {
        super(name);
    }


    public RepetitiveAnimation translate(JgModelPart part, int tick, String easing, float nxTranslation, float nyTranslation, float nzTranslation, boolean isRepetitive) {
        return translate(part, tick, easing, new Vector3(nxTranslation, nyTranslation, nzTranslation), isRepetitive);
    }


    public RepetitiveAnimation rotate(JgModelPart part, int tick, String easing, float nxRotation, float nyRotation, float nzRotation, boolean isRepetitive) {
        return rotate(part, tick, easing, new Vector3(nxRotation, nyRotation, nzRotation), isRepetitive);
    }


    /**
     * The third argument to addRepetitiveKeyframe is true here and false in rotate, selecting the
     * translation or rotation list; a part gets its handler on its first keyframe and later calls
     * reuse it.
     */
    public RepetitiveAnimation translate(JgModelPart part, int tick, String easing, Vector3 vec, boolean isRepetitive) {
        if (!partHandlers.containsKey(part)) {
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        }

        partHandlers.get(part).addRepetitiveKeyframe(tick, easing, true, vec, isRepetitive);
        return this;
    }


    public RepetitiveAnimation rotate(JgModelPart part, int tick, String easing, Vector3 vec, boolean isRepetitive) {
        if (!partHandlers.containsKey(part)) {
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        }

        partHandlers.get(part).addRepetitiveKeyframe(tick, easing, false, vec, isRepetitive);
        return this;
    }


    @Override
    public RepetitiveAnimation translate(JgModelPart part, int tick, String easing, float nxTranslation, float nyTranslation, float nzTranslation) {
        return translate(part, tick, easing, new Vector3(nxTranslation, nyTranslation, nzTranslation));
    }


    @Override
    public RepetitiveAnimation rotate(JgModelPart part, int tick, String easing, float nxRotation, float nyRotation, float nzRotation) {
        return rotate(part, tick, easing, new Vector3(nxRotation, nyRotation, nzRotation));
    }


    @Override
    public RepetitiveAnimation translate(JgModelPart part, int tick, String easing, Vector3 vec) {
        if (!partHandlers.containsKey(part)) {
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        }

        if(part == null) {
            LogUtils.log("Animation", "null");
        }

        partHandlers.get(part).addKeyframe(tick, easing, true, vec);
        return this;
    }


    @Override
    public RepetitiveAnimation rotate(JgModelPart part, int tick, String easing, Vector3 vec) {
        if (!partHandlers.containsKey(part)) {
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        }

        partHandlers.get(part).addKeyframe(tick, easing, false, vec);
        return this;
    }


    @Override
    public RepetitiveAnimation translate(JgModelPart part, int tick, String easing) {
        if (!partHandlers.containsKey(part)) {
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        }

        partHandlers.get(part).addRepetitiveKeyframe(tick, easing, true, false);
        return this;
    }


    @Override
    public RepetitiveAnimation rotate(JgModelPart part, int tick, String easing) {
        if (!partHandlers.containsKey(part)) {
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        }

        partHandlers.get(part).addRepetitiveKeyframe(tick, easing, false, false);
        return this;
    }

    /**
     * Looks for the first cycle whose recorded start..end span holds target, then checks whether
     * tick sits at the same in-lap position during one of the cycles + 1 passes; t is tick
     * measured from the cycle start and current is the lap index.
     */
    public boolean isTick(float target, float tick) {
        for (CycleData.CycleShortData cycleData : cyclesData) {
            if (target >= cycleData.startTick && target <= cycleData.endTick) {
                float t = tick - cycleData.startTick;
                int current = (int) Math.floor(t / cycleData.duration);
                target -= cycleData.startTick;

                int times = cycles + 1;

                // The lap position is compared with exact float equality, and tick must be
                // strictly after startTick. Example: startTick 10, duration 15, cycles 2, target
                // 12, tick 27: t 17, current 1, 17 - 15 = 2 equals 12 - 10, and 27 < 10 + 15 * 3 =
                // 55, so true.
                return tick > cycleData.startTick && current < times && t - (current * cycleData.duration) == target && tick < cycleData.startTick + (cycleData.duration * times);
            }
        }

        return false;
    }

    /**
     * Returns the 0..1 progress through the current lap of the first cycle whose extended window
     * holds tick, or 0 when none does. Laps are measured from the keyframe before the cycle,
     * startTick - startOffset, so each lap spans duration ticks.
     */
    public float getRepetitiveCycleProgress(float tick, float offset) {
        for (CycleData.CycleShortData cycleData : cyclesData) {
            int startTick = cycleData.startTick - cycleData.startOffset;
            // The window end grows by cycles * duration to cover the replayed laps.
            int calculatedEndTick = cycleData.endTick + (cycles * cycleData.duration);

            if (tick >= startTick && tick <= calculatedEndTick) {
                // The clamp keeps the divisor duration - offset at least 1.
                if (offset >= cycleData.duration) {
                    offset = cycleData.duration - 1;
                }

                float t = tick - startTick;
                float current = (int) Math.floor(t / cycleData.duration);
                float currentLapTick = t - (current * cycleData.duration);
                float currentLapProgress = 0.0f;

                // Progress stays 0 for the first offset ticks of each lap. Example: startTick 10,
                // startOffset 5, duration 15, tick 25, offset 3: t 20, current 1, lap tick 5,
                // progress (5 - 3) / 12 ≈ 0.17.
                if (currentLapTick > offset) {
                    currentLapProgress = (currentLapTick - offset) / (cycleData.duration - offset);
                }

                return currentLapProgress;
            }
        }

        return 0.0f;
    }

    /**
     * Order matters: setup removes the old shadows and records their count, the backward shift
     * returns later keyframes to their unreplayed ticks before the forward shift applies the new
     * cycles * duration, and shadows are added last because appended copies sit after each cycle's
     * end and would otherwise be shifted too.
     */
    public void build() {
        cyclesData.clear();
        RepetitiveAnimationCyclesData data = new RepetitiveAnimationCyclesData();
        data.setup(this);

        doBackwardOffset(data);
        doForwardOffset(data);
        addShadowKeyframes(data);

        end();
    }

    /**
     * Appends cycles copies of each cycle's keyframes, the c-th shifted by (c + 1) * duration and
     * marked shadow and non-repetitive, so the next setup removes them and never takes them as
     * cycle bounds. Example: duration 15, cycles 2, a keyframe at tick 20 gets shadows at 35 and
     * 50; end() sorts them into place.
     */
    public void addShadowKeyframes(RepetitiveAnimationCyclesData data) {
        for (Map.Entry<ModelPartRail, ModelPartRailCyclesData> entry : data.getRails().entrySet()) {
            List<Keyframe> keyframes = entry.getKey().isTranslate() ? entry.getKey().getHandler().getTranslations() : entry.getKey().getHandler().getRotations();

            for (CycleData cycleData : entry.getValue().getCycles()) {
                for (int c = 0; c < cycles; c++) {
                    int offset = (c + 1) * cycleData.getDuration();

                    for (Keyframe cycleKf : cycleData.getKeyframes()) {
                        keyframes.add(cycleKf.copy().setTick(cycleKf.getTick() + offset).setShadow(true).setRepetitive(false));
                    }
                }
            }
        }
    }

    /**
     * Pushes every keyframe after the cycle's last one by cycles * duration to make room for the
     * replays; when a rail has several cycles, later cycles are also pushed by each earlier
     * cycle's offset.
     */
    public void doForwardOffset(RepetitiveAnimationCyclesData data) {
        for (Map.Entry<ModelPartRail, ModelPartRailCyclesData> entry : data.getRails().entrySet()) {
            List<Keyframe> keyframes = entry.getKey().isTranslate() ? entry.getKey().getHandler().getTranslations() : entry.getKey().getHandler().getRotations();

            for (CycleData cycleData : entry.getValue().getCycles()) {
                int forwardOffset = cycles * cycleData.getDuration();
                int cycleEndIndex = keyframes.indexOf(cycleData.getKeyframes().get(cycleData.getKeyframes().size() - 1));

                if (cycleEndIndex + 1 < keyframes.size()) {
                    for (int i = cycleEndIndex + 1; i < keyframes.size(); i++) {
                        Keyframe kf = keyframes.get(i);
                        kf.setTick(kf.getTick() + forwardOffset);
                    }
                }
            }
        }
    }

    /**
     * Reverses the previous build's forward shift: shadows divided by keyframes per cycle gives
     * the old replay count. Example: 2 keyframes per cycle, 4 shadows, duration 15 moves later
     * keyframes back 2 * 15 = 30 ticks.
     */
    public void doBackwardOffset(RepetitiveAnimationCyclesData data) {
        for (Map.Entry<ModelPartRail, ModelPartRailCyclesData> entry : data.getRails().entrySet()) {
            List<Keyframe> keyframes = entry.getKey().isTranslate() ? entry.getKey().getHandler().getTranslations() : entry.getKey().getHandler().getRotations();

            for (CycleData cycleData : entry.getValue().getCycles()) {
                int backwardOffset = (cycleData.getShadows() / cycleData.getKeyframes().size()) * cycleData.getDuration();
                int cycleEndIndex = keyframes.indexOf(cycleData.getKeyframes().get(cycleData.getKeyframes().size() - 1));

                if (cycleEndIndex + 1 < keyframes.size()) {
                    for (int i = cycleEndIndex + 1; i < keyframes.size(); i++) {
                        Keyframe kf = keyframes.get(i);
                        kf.setTick(kf.getTick() - backwardOffset);
                    }
                }
            }
        }
    }

    public void printKeyframes() {
        List<Pair<JgModelPart, Keyframe>> data = new ArrayList<>();

        for (ModelPartKeyframesHandler handler : partHandlers.values()) {
            for (Keyframe kf : handler.getTranslations()) {
                data.add(new Pair<>(handler.getPart(), kf));
            }

            for (Keyframe kf : handler.getRotations()) {
                data.add(new Pair<>(handler.getPart(), kf));
            }
        }

        Collections.sort(data, (i1, i2) -> Integer.compare(i1.getRight().getTick(), i2.getRight().getTick()));

        for(Pair pair : data) {
        }
    }

    /**
     * Sorts every handler's translations and rotations by tick, which also places appended
     * shadows, and sets duration to the largest final tick among them; duration stays 0 when every
     * list is empty.
     */
    @Override
    public RepetitiveAnimation end() {
        duration = 0;

        for (ModelPartKeyframesHandler handler : partHandlers.values()) {
            Collections.sort(handler.translations, (i1, i2) -> Integer.compare(i1.getTick(), i2.getTick()));
            Collections.sort(handler.rotations, (i1, i2) -> Integer.compare(i1.getTick(), i2.getTick()));

            if (!handler.translations.isEmpty()) {
                Keyframe kf = handler.translations.get(handler.translations.size() - 1);

                if (kf.getTick() > duration) {
                    duration = kf.getTick();
                }
            }

            if (!handler.rotations.isEmpty()) {
                Keyframe kf = handler.rotations.get(handler.rotations.size() - 1);

                if (kf.getTick() > duration) {
                    duration = kf.getTick();
                }
            }
        }

        return this;
    }

    public void setCycles(int cycles) {
        // oldCycles only moves when the value differs, so setCycles(2), then 3, then 3 leaves
        // oldCycles at 2.
        if(this.cycles != cycles) {
            oldCycles = this.cycles;
        }

        this.cycles = cycles;
    }

    public int getCycles() {
        return cycles;
    }

    public int getOldCycles() { return oldCycles; }

    public List<CycleData.CycleShortData> getCyclesData() { return cyclesData; }
}
