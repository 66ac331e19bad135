/*
 * Zero-argument callable over BaseFunction; invoke is not operator, so call it by name.
 */
package app.function

import app.util.tuples.BaseFunction

interface Function0<R> : BaseFunction<R> {

    fun invoke(): R
}
