/*
 * Rounds with Kotlin's roundToInt, so 2.5 gives 3 and -2.5 gives -2.
 */
package rounding

import kotlin.math.roundToInt

/**
 * Turns a view translation (float pixels) into whole pixels, rounding to the nearest.
 */
object TranslationRounder {
    @JvmStatic
    fun roundToInt(translation: Float): Int = translation.roundToInt()
}
