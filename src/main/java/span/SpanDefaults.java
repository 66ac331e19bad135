/*
 * Empty final class with no fields or methods.
 */
package span;

public final class SpanDefaults {
}
