/*
 * Finds repeating cycles in an animation's keyframe lists and stores timing for each. getCycles
 * first collects roads: a part's translation or rotation list that holds at least two repetitive
 * keyframes. It then scans each road's list and pairs repetitive keyframes in order: one opens a
 * cycle and the next closes it. Each closed span, with its keyframes, summed duration and start
 * and end ticks, is appended to the road's BakedCycleData. update rescans the same lists after
 * ticks change and rewrites only the stored start and end ticks, matching cycles by index. The
 * road map is shared state that getCycles rebuilds.
 */
package com.pritedex.oldguns.client.animation;

import com.pritedex.oldguns.utils.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnimationCyclesData {
	
    /**
     * Names one keyframe list: a handler plus whether its translations (true) or rotations (false)
     * are meant. It does not override equals or hashCode, so as a map key each instance is
     * distinct even for the same handler and flag.
     */
    public static class ModelPartKeyframesHandlerRoad {
        ModelPartKeyframesHandler handler;
        boolean translate;

        public ModelPartKeyframesHandlerRoad(ModelPartKeyframesHandler handler, boolean translate) {
            this.handler = handler;
            this.translate = translate;
        }

        public ModelPartKeyframesHandler getHandler() { return handler; }
        public boolean isTranslate() { return translate; }
    }

    public static class KeyframeCycleData {
        Keyframe keyframe;
        ModelPartKeyframesHandlerRoad road;

        public KeyframeCycleData(Keyframe keyframe, ModelPartKeyframesHandlerRoad road) {
            this.keyframe = keyframe;
            this.road = road;
        }

        public Keyframe getKeyframe() { return keyframe; }
        public ModelPartKeyframesHandlerRoad getRoad() { return road; }
    }

    /**
     * Timing of one cycle: start and end are keyframe ticks, and duration is the sum of gaps
     * computed in getCycles.
     */
    public static class RawCycleData {
    	
    	int duration;
        int startTick;
        int endTick;

        public RawCycleData() { this(0, 0, 0); }
        
        public RawCycleData(int duration, int startTick, int endTick) {
            this.duration = duration;
            this.startTick = startTick;
            this.endTick = endTick;
        }

        public int getDuration() { return duration; }
		public void setDuration(int duration) { this.duration = duration; }
		
		public int getStartTick() { return startTick; }
		public void setStartTick(int startTick) { this.startTick = startTick; }
		
		public int getEndTick() { return endTick; }
		public void setEndTick(int endTick) { this.endTick = endTick; }
    	
    }
    
    public static class BakedCycleData {
    	
        /**
         * One entry per cycle, in list order; the pair's right side, read via getRight, holds that
         * cycle's timing.
         */
        List<com.pritedex.oldguns.utils.Pair<List<KeyframeCycleData>, RawCycleData>> cycles = new ArrayList<>();

        public void addCycle(List<KeyframeCycleData> keyframes, int duration, int startTick, int endTick) {
            cycles.add(new Pair<>(keyframes, new RawCycleData(duration, startTick, endTick)));
        }
        
        public List<com.pritedex.oldguns.utils.Pair<List<KeyframeCycleData>, RawCycleData>> getCycles() { return cycles; }

    }

	/**
	 * Keyed by road identity; cleared and refilled on every getCycles call.
	 */
	Map<ModelPartKeyframesHandlerRoad, BakedCycleData> cycles = new HashMap<>();

	/**
	 * Fills the cycles field rather than returning a value.
	 */
	public void getCycles(RepetitiveAnimation animation) {
        cycles.clear();
        List<ModelPartKeyframesHandlerRoad> lineRoads = new ArrayList<>();
        for (ModelPartKeyframesHandler handler : animation.getPartHandlers().values()) {
            int count = 0;
            for (Keyframe kf : handler.getTranslations()) {
                if (kf.isRepetitive()) {
                    count++;
                    // Stops at the second repetitive keyframe, so each list adds at most one road.
                    if (count >= 2) {
                        count = 0;
                        lineRoads.add(new ModelPartKeyframesHandlerRoad(handler, true));
                        break;
                    }
                }
            }
            count = 0;
            for (Keyframe kf : handler.getRotations()) {
                if (kf.isRepetitive()) {
                    count++;
                    if (count >= 2) {
                        count = 0;
                        lineRoads.add(new ModelPartKeyframesHandlerRoad(handler, false));
                        break;
                    }
                }
            }
        }
        for (ModelPartKeyframesHandlerRoad road : lineRoads) {
            List<Keyframe> keyframes = null;
            int start = -1;
            int end = -1;
            int duration = 0;
            if (road.isTranslate()) { keyframes = road.getHandler().getTranslations(); }
            else { keyframes = road.getHandler().getRotations(); }
            // Pairing trace: with repetitive keyframes at indices 1, 3 and 4, index 1 opens a
            // cycle and index 3 closes it, after which both markers reset. Index 4 then opens a
            // new cycle that nothing closes, so a trailing unmatched repetitive keyframe forms no
            // cycle. Because of the reset, consecutive cycles never share an endpoint keyframe.
            for (int i = 0; i < keyframes.size(); i++) {
                Keyframe kf = keyframes.get(i);
                if (kf.isRepetitive()) {
                    if (start == -1) { start = i; }
                    else { end = i; }
                }
                if (start != -1 && end != -1) {
                    List<KeyframeCycleData> keyframeItems = new ArrayList<>();
                    // The first gap is measured from the keyframe before start, and only at index
                    // 0 is the raw tick added. Example: ticks 0, 10, 20, 30 with start 1 and end 3
                    // give (10-0)+(20-10)+(30-20)=30, while endTick minus startTick is 20.
                    for (int j = start; j < end + 1; j++) {
                    	Keyframe prev = null;
                        Keyframe current = keyframes.get(j);
                        keyframeItems.add(new KeyframeCycleData(current, road));
                        if (j - 1 >= 0) prev = keyframes.get(j - 1);
                        if (prev != null) {
                        	duration += current.getTick() - prev.getTick();
                        }
                        else {
                        	duration += current.getTick();
                        }
                    }
                    // Roads are new objects on every call, so this lookup finds only an entry
                    // added earlier for this same road.
                    if (!cycles.containsKey(road)) { cycles.put(road, new BakedCycleData()); }
                    BakedCycleData bakedData = cycles.get(road);
                    bakedData.addCycle(keyframeItems, duration, keyframes.get(start).getTick(), keyframes.get(end).getTick());
                    start = -1;
                    end = -1;
                    duration = 0;
                }
            }
        }
    }
	
	/**
	 * Reruns the same pairing scan and uses the running cycle count as an index into the stored
	 * list, so the lists must still pair into no more cycles than getCycles baked. An index past
	 * that list throws IndexOutOfBoundsException.
	 */
	public void update() {
		for (ModelPartKeyframesHandlerRoad road : cycles.keySet()) {
			List<Keyframe> keyframes = null;
            int start = -1;
            int end = -1;
            if (road.isTranslate()) { keyframes = road.getHandler().getTranslations(); }
            else { keyframes = road.getHandler().getRotations(); }
            int cycle = 0;
            for (int i = 0; i < keyframes.size(); i++) {
                Keyframe kf = keyframes.get(i);
                if (kf.isRepetitive()) {
                    if (start == -1) { start = i; }
                    else { end = i; }
                }
                if (start != -1 && end != -1) {
                	BakedCycleData bakedData = cycles.get(road);
                	// Only the start and end ticks are refreshed; the stored duration keeps its
                	// value from getCycles.
                	bakedData.getCycles().get(cycle).getRight().setStartTick(keyframes.get(start).getTick());
                	bakedData.getCycles().get(cycle).getRight().setEndTick(keyframes.get(end).getTick());
                	cycle++;
                    start = -1;
                    end = -1;
                }
            }
		}
	}

    public Map<ModelPartKeyframesHandlerRoad, BakedCycleData> getCycles() { return cycles; }
}
