package com.pritedex.oldguns.client.animation;

/**
 * A window of visibleRange entries over an ordered range: list rows from start to end
 * (exclusive), and timeline ticks from offsetStart to offsetEnd (both inclusive).
 */
public class RangeHandler {

    int visibleRange;
    int total;
    int start;
    int end;
    int offsetStart;
    int offsetEnd;

    public RangeHandler(int visibleRange) {
        this.visibleRange = visibleRange;
    }

    /**
     * Moves the window by a scrollbar progress from 0 to 1 over total entries.
     */
    public void update(int total, float progress) {
        this.total = total;
        // Example: total 30, visibleRange 10, progress 0.5 gives start 10 and end 20. When total
        // is at most visibleRange, start is 0 and end is total.
        start = Math.round(progress * Math.max(0, total - visibleRange));
        end = Math.min(start + visibleRange, total);
        setOffset(start, total);
    }

    public void setOffset(int offsetStart, int total) {
        this.offsetStart = offsetStart;
        this.offsetEnd = offsetStart + visibleRange;
    }

    /**
     * Offsets and visibleRange are left as they were.
     */
    public void clear() {
        total = 0;
        start = 0;
        end = 0;
    }

    public int getStart() { return start; }
    public int getEnd() { return end; }

    public int getOffsetStart() { return offsetStart; }
    public int getOffsetEnd() { return offsetEnd; }

    public int getVisibleRange() { return visibleRange; }
    public void setVisibleRange(int visibleRange) { this.visibleRange = visibleRange; }
}
