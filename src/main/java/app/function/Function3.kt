/*
 * Three-argument callable over BaseFunction; operator invoke allows plain f(a, b, c) syntax.
 */
package app.function

import app.util.tuples.BaseFunction

interface Function3<P1, P2, P3, R> : BaseFunction<R> {

    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
