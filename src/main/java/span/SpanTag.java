/*
 * Immutable pairing of a label string with an integer code.
 */
package span;

public final class SpanTag {
    public final String label;
    public final int code;

    public SpanTag(String label, int code) {
        this.label = label;
        this.code = code;
    }
}
