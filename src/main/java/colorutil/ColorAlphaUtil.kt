/*
 * Replaces the alpha channel of a colour and keeps its RGB bits.
 */
package colorutil

/**
 * Colour helpers: a colour with its alpha replaced.
 */
object ColorAlphaUtil {

    /** [color] with alpha [alpha] (0..1), e.g. 0.4f for a disabled text colour. */
    @JvmStatic
    fun applyAlpha(alpha: Float, color: Int): Int {
        // Clamps first, so 1.5f gives 255 and -1f gives 0.
        val a = (alpha.coerceIn(0f, 1f) * 255).toInt()
        // Masks off the old alpha and ORs in the new one: 0.4f gives 102, so 0xFF000000 becomes
        // 0x66000000.
        return (color and 0x00FFFFFF) or (a shl 24)
    }
}
