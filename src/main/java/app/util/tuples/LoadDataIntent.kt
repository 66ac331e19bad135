package app.util.tuples

/**
 * How a lazy value may be computed when several threads ask for it (lazyWithMode).
 */
enum class LoadDataIntent {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
