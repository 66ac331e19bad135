/*
 * Keeps the value given at construction, so reading value computes nothing; prints as that value.
 */
package app.util.tuples

import java.io.Serializable

/**
 * A lazy value that is already there: what a SynchronizedLazy is written out as, and what lazyOf gives.
 */
class InitializedLazyImpl<out T>(override val value: T) : Lazy<T>, Serializable {
    override fun toString(): String = value.toString()
}
