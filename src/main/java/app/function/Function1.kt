/*
 * One-argument callable over BaseFunction; operator invoke allows plain f(x) call syntax.
 */
package app.function

import app.util.tuples.BaseFunction

interface Function1<P1, R> : BaseFunction<R> {

    operator fun invoke(p1: P1): R
}
