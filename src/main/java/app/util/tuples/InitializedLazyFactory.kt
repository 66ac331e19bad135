/*
 * Wraps an already known value as a Lazy that never runs an initializer.
 */
package app.util.tuples

/**
 * Lazy values known up front (lazyOf).
 */
object InitializedLazyFactory {
    fun <T> lazyOf(value: T): Lazy<T> = InitializedLazyImpl(value)
}
