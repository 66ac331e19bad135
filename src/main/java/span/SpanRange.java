/*
 * Mutable start and end offsets paired with flags fixed at construction.
 */
package span;

public final class SpanRange {
    public int end;
    public final int flags;
    public int start;

    public SpanRange(int start, int end, int flags) {
        this.start = start;
        this.end = end;
        this.flags = flags;
    }
}
