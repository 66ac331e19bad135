/*
 * Converts device model definitions (ModelBasic and their spec beans) into React Native bridge
 * arrays and maps. modelToArray chooses a converter from the dataType string. STRUCT models and
 * struct-array specs call back into modelsToArray and modelToArray, so nested definitions become
 * nested arrays. Each model map carries id, dataType, code, name, desc and subType, and gets
 * "specs" only when the converted spec array is non-empty. Number and text converters give a
 * one-map array, while enum/bool and struct-array converters give one map per entry.
 */
package app.device.bridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.galrenex.app.device.bean.ArraySpecs
import com.galrenex.app.device.bean.ArrayStructSpecs
import com.galrenex.app.device.bean.BooleanSpecs
import com.galrenex.app.device.bean.ModelBasic
import com.galrenex.app.device.bean.NumSpecs
import com.galrenex.app.device.bean.TextSpecs

object ModelSpecsConverter {
    /**
     * 将 ArrayStructSpecs<*>转换为 WritableArray
     */
    private fun arrayStructSpecsToArray(arraySpec:ArrayStructSpecs<*>): WritableArray {
        return Arguments.createArray().apply {
            // The first element is a header map with the array size and element type, and the
            // struct's member models follow as further maps.
            pushMap(Arguments.createMap().apply {
                putString("size", arraySpec.size)
                putString("dataType", arraySpec.dataType)
            })
            arraySpec.specs.forEach{
                pushMap(Arguments.createMap().apply {
                    putInt("id", it.id)
                    putString("dataType", it.dataType)
                    putString("code", it.code)
                    putString("name", it.name)
                    putString("desc", it.desc)
                    putString("subType", it.subType)
                    // This recurses into modelToArray, so members that are themselves structs or
                    // arrays nest to any depth.
                    val specs = modelToArray(it)
                    // An empty result, for example from an unmatched dataType, leaves the "specs"
                    // key absent rather than set to an empty array.
                    if(specs.size()>0){
                        putArray("specs",specs)
                    }
                })
            }
        }
    }

    /**
     * 将 ArraySpecs 转换为 WritableArray
     */
    private fun arraySpecsToArray(arraySpec: ArraySpecs): WritableArray {
        return Arguments.createArray().apply {
            pushMap(Arguments.createMap().apply {
                putString("size", arraySpec.size)
                putString("dataType", arraySpec.dataType)
            })
        }
    }

    /**
     * 将 TextSpecs 转换为 WritableArray
     */
    private fun textSpecsToArray(textSpecs: TextSpecs): WritableArray {
        return Arguments.createArray().apply {
            pushMap(Arguments.createMap().apply {
                putString("length", textSpecs.length)
            })
        }
    }

    /**
     * 将 ModelBasic<*> 列表转换为 WritableArray
     */
    @JvmStatic
    fun modelsToArray(list: List<ModelBasic<*>>): WritableArray {
        // Output order follows list order, and an empty list gives an empty array.
        return Arguments.createArray().apply {
            list.forEach{
                pushMap(Arguments.createMap().apply {
                    putInt("id", it.id)
                    putString("dataType", it.dataType)
                    putString("code", it.code)
                    putString("name", it.name)
                    putString("desc", it.desc)
                    putString("subType", it.subType)
                    val specs = modelToArray(it)
                    if(specs.size()>0){
                        putArray("specs",specs)
                    }
                })
            }
        }
    }

    /**
     * 将 NumSpecs 转换为 WritableArray
     */
    fun numSpecsToArray(data: NumSpecs): WritableArray {
        return Arguments.createArray().apply {
            pushMap(Arguments.createMap().apply {
                putString("unit", data.unit)
                putString("min", data.min)
                putString("max", data.max)
                putString("step", data.step)
            })
        }
    }

    /**
     * 将 BooleanSpecs 列表转换为 WritableArray
     */
    fun booleanSpecsToArray(list: List<BooleanSpecs>): WritableArray {
        return Arguments.createArray().apply {
            list.forEach {
                pushMap(Arguments.createMap().apply {
                    putString("dataType", it.dataType)
                    putString("name", it.name)
                    putString("value", it.value)
                })
            }
        }
    }

    /**
     * 将 ModelBasic<*>转换为 WritableArray
     */
    fun modelToArray(data: ModelBasic<*>): WritableArray {
        // Matching is case-sensitive, so a value such as lowercase "int" falls to the else branch
        // and yields an empty array.
        return when (data.dataType) {
            "ENUM" -> {
                booleanSpecsToArray(data.specs as List<BooleanSpecs>)
            }
            "INT","FLOAT","DOUBLE" -> {
                // Only the first spec is read for numeric and text types, so an empty specs list
                // throws IndexOutOfBoundsException here.
                numSpecsToArray(data.specs[0] as NumSpecs)
            }
            "TEXT" -> {
                textSpecsToArray(data.specs[0] as TextSpecs)
            }
            "BOOL" -> {
                // Boolean definitions reuse the enum converter and produce one map per value
                // entry.
                booleanSpecsToArray(data.specs as List<BooleanSpecs>)
            }
            "ARRAY" -> {
                // The runtime type of the first spec decides between a plain array and a struct
                // array, and any other type gives an empty array.
                when (data.specs[0]) {
                    is ArraySpecs -> {
                        arraySpecsToArray(data.specs[0] as ArraySpecs)
                    }
                    is ArrayStructSpecs<*> -> {
                        arrayStructSpecsToArray(data.specs[0] as ArrayStructSpecs<*>)
                    }
                    else -> {Arguments.createArray()}
                }
            }
            "STRUCT" -> {
                // Struct members are models themselves, so this goes back through modelsToArray
                // and from there into modelToArray again.
                modelsToArray(data.specs as List<ModelBasic<*>>)
            }
            else -> {Arguments.createArray()}
        }
    }
}
