/*
 * Three threading modes a caller may pass to LazyFactory.lazyWithMode.
 */
package app.util.tuples

/**
 * How a lazy value may be computed when several threads ask for it (lazyWithMode).
 */
enum class LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
