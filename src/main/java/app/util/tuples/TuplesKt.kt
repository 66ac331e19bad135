package app.util.tuples

/**
 * Converts this value to a [Pair2] with this value as the first element and [that] as the second element.
 */
infix fun <A, B> A.to(that: B): Pair2<A, B> = Pair2(this, that)
