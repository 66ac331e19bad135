/*
 * Converts data between plain Kotlin maps, org.json objects and arrays, and React Native bridge
 * maps and arrays, and keeps no state between calls. toWritableMap and toWritableArray call each
 * other to copy nested JSON into fresh bridge containers, and toMap and toArray only return those
 * results under the read-only types. toJsonObject and toJsonArray go the other way, recursing the
 * same way and passing every number through toJsonNumber. toStringMap flattens one bridge map to
 * text and reuses the JSON converters for nested values.
 */
package app.bridge

import android.os.Bundle
import app.log.Logger2
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal

/**
 * for rn
 */
object MapConverter {

    /**
     * Copies only flat Boolean, Int, Long, Float, Double and String entries into a Bundle, which
     * Arguments.fromBundle then turns into a bridge map. A null or empty map gives an empty map.
     * Any other non-null value, such as a nested map or list, is logged and left out. A null
     * value, or one whose text is "null", is put as an empty string instead, so {a=null} gives {a:
     * ""}.
     */
    @JvmStatic
    fun toReadableMap(map: Map<String, Any?>?): ReadableMap {
        if (map != null && map.isNotEmpty()) {
            val bundle = Bundle()
            for ((key, value) in map) {
                when (value) {
                    is Boolean   -> {
                        bundle.putBoolean(key, value)
                    }
                    is Int -> {
                        bundle.putInt(key, value)
                    }
                    is Long -> {
                        bundle.putLong(key, value)
                    }
                    is Float -> {
                        bundle.putFloat(key, value)
                    }
                    is Double -> {
                        bundle.putDouble(key, value)
                    }
                    is String -> {
                        bundle.putString(key, value)
                    }
                    else -> {
                        if (value != null && ("null" != value.toString())) {
                            Logger2.error("not match it type!!!")
                        } else {
                            bundle.putString(key, "")
                        }
                    }
                }
            }
            return Arguments.fromBundle(bundle)
        } else {
            return Arguments.createMap()
        }
    }

    /**
     * JSON object to a bridge map, nested objects and arrays included. JSON null is put as null.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun toWritableMap(jsonObject: JSONObject): WritableMap {
        val map = Arguments.createMap()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Int is tested before Number so org.json integers stay ints. Every other number, Long
            // included, is put as a double, so 3000000000 arrives as 3.0E9. The else branch puts
            // JSONObject.NULL as a bridge null and any other stored object as its toString text.
            when (val value = jsonObject.get(key)) {
                is JSONObject -> map.putMap(key, toWritableMap(value))
                is JSONArray -> map.putArray(key, toWritableArray(value))
                is Boolean -> map.putBoolean(key, value)
                is Int -> map.putInt(key, value)
                is Number -> map.putDouble(key, value.toDouble())
                is String -> map.putString(key, value)
                else -> if (value == JSONObject.NULL) map.putNull(key) else map.putString(key, value.toString())
            }
        }
        return map
    }

    /**
     * Uses the same type order as toWritableMap, applied per index from 0 upward so element order
     * is kept; a nested value recurses into toWritableMap or toWritableArray.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun toWritableArray(jsonArray: JSONArray): WritableArray {
        val array = Arguments.createArray()
        for (i in 0 until jsonArray.length()) {
            when (val value = jsonArray.get(i)) {
                is JSONObject -> array.pushMap(toWritableMap(value))
                is JSONArray -> array.pushArray(toWritableArray(value))
                is Boolean -> array.pushBoolean(value)
                is Int -> array.pushInt(value)
                is Number -> array.pushDouble(value.toDouble())
                is String -> array.pushString(value)
                else -> if (value == JSONObject.NULL) array.pushNull() else array.pushString(value.toString())
            }
        }
        return array
    }

    /**
     * Returns the same object that toWritableMap builds, only typed as ReadableMap; toArray does
     * the same for arrays.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun toMap(jsonObject: JSONObject): ReadableMap = toWritableMap(jsonObject)

    @JvmStatic
    @Throws(JSONException::class)
    fun toArray(jsonArray: JSONArray): ReadableArray = toWritableArray(jsonArray)

    /**
     * Bridge map to JSON. Whole numbers (JS has only doubles) become longs, so 5 stays 5, not 5.0.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun toJsonObject(readableMap: ReadableMap?): JSONObject {
        val jsonObject = JSONObject()
        // A null map gives an empty JSONObject rather than an exception.
        if (readableMap == null) return jsonObject
        val iterator = readableMap.keySetIterator()
        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            when (readableMap.getType(key)) {
                ReadableType.Null -> jsonObject.put(key, JSONObject.NULL)
                ReadableType.Boolean -> jsonObject.put(key, readableMap.getBoolean(key))
                // The bridge only hands out numbers as doubles, so toJsonNumber decides for each
                // value whether the JSON gets a long or a double.
                ReadableType.Number -> jsonObject.put(key, toJsonNumber(readableMap.getDouble(key)))
                ReadableType.String -> jsonObject.put(key, readableMap.getString(key))
                ReadableType.Map -> jsonObject.put(key, toJsonObject(readableMap.getMap(key)))
                ReadableType.Array -> jsonObject.put(key, toJsonArray(readableMap.getArray(key)))
            }
        }
        return jsonObject
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun toJsonArray(readableArray: ReadableArray?): JSONArray {
        val jsonArray = JSONArray()
        // A null array gives an empty JSONArray; indexes are read in order, so positions match.
        if (readableArray == null) return jsonArray
        for (i in 0 until readableArray.size()) {
            when (readableArray.getType(i)) {
                ReadableType.Null -> jsonArray.put(JSONObject.NULL)
                ReadableType.Boolean -> jsonArray.put(readableArray.getBoolean(i))
                ReadableType.Number -> jsonArray.put(toJsonNumber(readableArray.getDouble(i)))
                ReadableType.String -> jsonArray.put(readableArray.getString(i))
                ReadableType.Map -> jsonArray.put(toJsonObject(readableArray.getMap(i)))
                ReadableType.Array -> jsonArray.put(toJsonArray(readableArray.getArray(i)))
            }
        }
        return jsonArray
    }

    /**
     * Bridge map to text pairs for query strings and forms: numbers in plain notation (1.0E7 is
     * "10000000"), nested maps and arrays as JSON text, nulls left out. A null map gives an empty one.
     */
    @JvmStatic
    fun toStringMap(readableMap: ReadableMap?): MutableMap<String, String> {
        val result = HashMap<String, String>()
        if (readableMap == null) return result
        val iterator = readableMap.keySetIterator()
        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            when (readableMap.getType(key)) {
                ReadableType.Null -> {}
                ReadableType.Boolean -> result[key] = readableMap.getBoolean(key).toString()
                // BigDecimal.valueOf goes through the double's shortest decimal text, so 0.1 gives
                // "0.1" rather than its binary expansion, and 2.50 gives "2.5" once trailing zeros
                // are stripped.
                ReadableType.Number -> result[key] = BigDecimal.valueOf(readableMap.getDouble(key)).stripTrailingZeros().toPlainString()
                // A null string is stored as an empty one, so the key is still kept.
                ReadableType.String -> result[key] = readableMap.getString(key) ?: ""
                ReadableType.Map -> result[key] = toJsonObject(readableMap.getMap(key)).toString()
                ReadableType.Array -> result[key] = toJsonArray(readableMap.getArray(key)).toString()
            }
        }
        return result
    }

    /**
     * Picks a long when the double has no fractional part and its magnitude is below
     * Long.MAX_VALUE, so toLong stays in range: 5.0 becomes 5, while 5.5 and 1e19 stay doubles.
     * NaN and infinities give NaN for % 1.0, fail the test and also stay doubles.
     */
    private fun toJsonNumber(value: Double): Any =
        if (value % 1.0 == 0.0 && Math.abs(value) < Long.MAX_VALUE) value.toLong() else value
}
