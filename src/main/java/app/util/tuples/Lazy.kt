/*
 * Read-only access to a single value through value.
 */
package app.util.tuples

/**
 * A value computed on first use (SynchronizedLazy) or given up front (InitializedLazyImpl).
 */
interface Lazy<out T> {
    val value: T
}
