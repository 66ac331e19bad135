/*
 * Four-argument callable over BaseFunction; operator invoke allows plain call syntax on instances.
 */
package app.function

import app.util.tuples.BaseFunction

interface Function4<P1, P2, P3, P4, R> : BaseFunction<R> {

    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
