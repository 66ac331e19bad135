package span;

/**
 * start and end can be changed in place; flags is fixed once built.
 */
public final class SpanRange {
    public int end;
    public final int flags;
    public int start;

    public SpanRange(int start2, int end2, int flags2) {
        this.start = start2;
        this.end = end2;
        this.flags = flags2;
    }
}
