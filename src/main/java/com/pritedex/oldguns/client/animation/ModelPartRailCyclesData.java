package com.pritedex.oldguns.client.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * The cycles found on one rail, in keyframe order.
 */
public class ModelPartRailCyclesData {

    List<CycleData> cycles = new ArrayList<>();

    public List<CycleData> getCycles() { return cycles; }
}
