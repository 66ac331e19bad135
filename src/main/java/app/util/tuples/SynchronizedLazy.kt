/*
 * Computes its value on first read under this instance's lock, caches it, and releases the
 * initializer. Serialization writes an InitializedLazyImpl holding the computed value instead.
 */
package app.util.tuples

import app.function.Function0
import java.io.Serializable

class SynchronizedLazy<out T>(initializer: Function0<T>) : Lazy<T>, Serializable {
    private var initializer: Function0<T>? = initializer
    /**
     * UninitializedValue marks "not yet computed", so a null result is still cached and not
     * recomputed.
     */
    private var _value: Any? = UninitializedValue


    /**
     * Reading value here forces initialization before the object is serialized.
     */
    private fun writeReplace(): Any = InitializedLazyImpl(value)

    override val value: T
        get() {
            synchronized(this) {
                val _v1 = _value
                if (_v1 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST")
                    return _v1 as T
                }
                // If invoke throws, _value and initializer stay unchanged, so the next read tries
                // again.
                val _v2 = initializer!!.invoke()
                _value = _v2
                initializer = null
                return _v2
            }
        }

    /**
     * Reads _value without taking the lock.
     */
    fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
