/*
 * Limits an EditText to integer or decimal entry within optional bounds, or lifts those limits.
 * Each setter pairs a digits-only key listener with an InputFilter that builds the text as it
 * would read after the edit. The filter then accepts the edit by returning null or refuses it by
 * returning "".
 */
package com.galrenex.basic.common.utils

import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.method.DigitsKeyListener
import android.widget.EditText

object EditTextInputUtil {

    @JvmStatic
    fun clearRestrictions(editText: EditText) {
        editText.inputType = InputType.TYPE_CLASS_TEXT
        editText.keyListener = null
        // Empties the filter array, which removes the range filters installed by the setters
        // below.
        editText.filters = arrayOf()
    }

    @JvmStatic
    fun setIntegerRange(editText: EditText, min: Int?, max: Int?) {
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        editText.keyListener = DigitsKeyListener.getInstance("-0123456789")

        editText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            filterIntegerRange(min, max, source, start, end, dest, dstart, dend)
        })
    }

    private fun filterIntegerRange(
        min: Int?,
        max: Int?,
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Splices the typed text into the current content; for example, dest "12" with "3"
        // inserted at 2 gives "123".
        val input = StringBuilder(dest)
            .replace(dstart, dend, source.subSequence(start, end).toString())
            .toString()
        // A lone "-" is let through so a negative number can be started.
        if (input == "-") return null
        if (!input.matches(Regex("-?\\d+"))) return ""

        return try {
            // Digit runs past the Int range, such as "99999999999", throw here and are refused.
            val number = input.toInt()
            when {
                // Values below min are refused only when negative, so with min 10 a partial "1"
                // still passes on the way to "15".
                min != null && number < min && number < 0 -> ""
                max != null && number > max -> ""
                else -> null
            }
        } catch (e: NumberFormatException) {
            ""
        }
    }

    @JvmStatic
    fun setDecimalRange(editText: EditText, min: Double?, max: Double?) {

        editText.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        editText.keyListener = DigitsKeyListener.getInstance("-0123456789.")

        editText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            filterDecimalRange(min, max, source, start, end, dest, dstart, dend)
        })
    }


    private fun filterDecimalRange(
        min: Double?,
        max: Double?,
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val input = StringBuilder(dest)
            .replace(dstart, dend, source.subSequence(start, end).toString())
            .toString()
        if (input == "-") return null
        if (!input.matches(Regex("-?\\d*(\\.\\d*)?"))) return ""

        return try {
            val number = input.toDouble()

            when {

                min != null && number < min && number < 0 -> ""

                max != null && number > max -> ""

                else -> null
            }
        } catch (e: NumberFormatException) {
            ""
        }
    }

}
