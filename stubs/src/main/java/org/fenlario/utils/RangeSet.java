// Stand-in for the host platform: a set of integer ranges, e.g. ports.
package org.fenlario.utils;

import java.util.ArrayList;
import java.util.List;

public class RangeSet {
    public static class Range {
        private final long start;
        private final long end;
        private final boolean closed;

        public Range(long start, long end, boolean closed) {
            this.start = start;
            this.end = end;
            this.closed = closed;
        }

        public long getStart() {
            return start;
        }

        public long getEnd() {
            return end;
        }

        public boolean isClosed() {
            return closed;
        }
    }

    private List<Range> ranges = new ArrayList<>();

    public List<Range> getRanges() {
        return ranges;
    }

    public void setRanges(List<Range> ranges) {
        this.ranges = ranges;
    }
}
