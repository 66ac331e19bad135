/*
 * Looks up Throwable.addSuppressed by reflection on every call and invokes it on cause. A
 * reflective failure, including one thrown from inside the call, is swallowed, so nothing is
 * added.
 */
package app.platform

/**
 * How a throwable gets another one added as suppressed (app.compat.exception.AddSuppressedStrategy
 * overrides it where the platform has Throwable.addSuppressed): here through reflection, so that a
 * platform without the method adds nothing.
 */
open class ThrowableStrategy {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        try {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(cause, exception)
        } catch (e: ReflectiveOperationException) {
        }
    }
}
