package span;

/**
 * Immutable pair of a label and an integer code.
 */
public final class SpanTag {
    public final String label;
    public final int code;

    public SpanTag(String label2, int code2) {
        this.label = label2;
        this.code = code2;
    }
}
