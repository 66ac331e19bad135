/*
 * Turns thing-model specs and automation property values into display text, maps comparison
 * symbols to localized words, and parses JSON arrays into model objects. `formatProperty` relies
 * on `compareText` and uses the application instance as its context. Parsing falls back to an
 * empty list on malformed JSON.
 */
package com.galrenex.business.automate.utils

import android.content.Context
import app.device.TslParser
import app.log.Logger2
import com.galrenex.app.device.bean.BooleanSpecs
import com.galrenex.app.device.bean.ModelBasic
import com.galrenex.app.device.bean.NumSpecs
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.business.automate.R
import com.galrenex.sdk.automate.api.model.QuecAutoProductTSLModel
import org.json.JSONArray
import org.json.JSONException

class TslModelUtils {
    companion object TslModelHelper {

        @JvmStatic
        fun formatNumSpec(
            tslModel: ModelBasic<Any>,
            numSpecs: NumSpecs,
            value: String,
            compare: String?
        ): String {
            // The compare text is inserted as given, not localized; for example, value "30", unit
            // "%" and compare null give "30 %".
            return if (compare == null) "$value ${numSpecs.unit}" else "$compare $value ${numSpecs.unit}"
        }

        /**
         * Both compare and unit must be non-null to build "<localized compare> <value> <unit>";
         * otherwise only subName is returned.
         */
        @JvmStatic
        fun formatProperty(input: QuecAutoProductTSLModel): String =
            if (input.compare != null && input.unit != null) compareText(
                QuecBaseApp.getInstance(),
                input.compare
            ) + " " + input.value + " " + input.unit else input.subName

        @JvmStatic
        fun formatBooleanSpec(tslModel: ModelBasic<Any>, spec: BooleanSpecs) : String = spec.name

        /**
         * Only ">", "<" and "==" are translated; any other symbol is returned unchanged, and null
         * gives an empty string.
         */
        @JvmStatic
        fun compareText(context: Context, compareType: String?) : String{
            return compareType?.let {
                when (it) {
                    ">" -> context.getString(R.string.quec_greater)
                    "<" -> context.getString(R.string.quec_less)
                    "==" -> context.getString(R.string.quec_equal)
                    else -> compareType
                }
            } ?: ""
        }


        /**
         * Only JSONException is caught and turned into an empty list; any other exception from the
         * parser reaches the caller.
         */
        fun parseModelList(jsonArray: JSONArray): List<ModelBasic<*>> {
            return try {
                TslParser.parse(jsonArray)
            } catch (e: JSONException) {
                Logger2.error("TslModelUtils", "convert error $e")
                ArrayList()
            }
        }

    }
}
