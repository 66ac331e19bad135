/*
 * Forwards lazy creation to factory objects for three cases: a value that is already known, an
 * initializer with an explicit thread-safety mode, or an initializer alone.
 */
package app.util.tuples

import app.function.Function0

fun <T> lazyOf(value: T): Lazy<T> = InitializedLazyFactory.lazyOf(value)

fun <T> lazyWithMode(mode: LazyThreadSafetyMode, initializer: Function0<T>): Lazy<T> =
    LazyFactory.lazyWithMode(mode, initializer)

/**
 * 初始化
 */
fun <T> lazyInit(initializer: Function0<T>): Lazy<T> = LazyFactory.lazyInit(initializer)
