/*
 * Nine-parameter function type over BaseFunction; the interface itself declares no invoke.
 */
package app.function

import app.util.tuples.BaseFunction

interface Function9<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> : BaseFunction<R>
