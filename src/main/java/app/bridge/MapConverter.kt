package app.bridge

import android.os.Bundle
import app.log.Logger2
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap

/**
 * for rn
 */
object MapConverter {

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
                        // A value whose text is "null" counts as a real null and is stored as an
                        // empty string; any other unsupported type is logged and left out of the
                        // map.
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
            // Null and empty input both return a new empty map, never null.
            return Arguments.createMap()
        }
    }
}
