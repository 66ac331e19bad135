/*
 * Both functions hand the Function0 straight to a new lazy object; nothing is computed here.
 */
package app.util.tuples

import app.function.Function0

/**
 * Builds the lazy values of LazyKt. Every mode gets a SynchronizedLazy, the one implementation there is.
 */
object LazyFactory {
    fun <T> lazyInit(initializer: Function0<T>): Lazy<T> = SynchronizedLazy(initializer)

    fun <T> lazyWithMode(mode: LazyThreadSafetyMode, initializer: Function0<T>): Lazy<T> = SynchronizedLazy(initializer)
}
