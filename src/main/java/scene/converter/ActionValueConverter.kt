/*
 * Normalizes a scene action's value according to its dataType, changing the model in place and
 * returning the same object.
 */
package scene.converter

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.sdk.scene.bean.QuecSceneActionModel
import app.log.Logger2

class ActionValueConverter {
    fun convertActionModel(actionModel: QuecSceneActionModel): QuecSceneActionModel {
        if ("STRUCT" == actionModel.dataType) {
        } else if ("ARRAY" == actionModel.dataType) {
        }
        when (actionModel.dataType) {
            "STRUCT", "ARRAY" -> {
                // The value is turned back into JSON text, and only a JSON array is rebuilt as a
                // list of action models; a JSON object leaves the value unchanged.
                val replaceStr = GsonUtil.toJson2(actionModel.value)
                val json = JsonParser.parseString(replaceStr)
                if (json is JsonArray) {
                    val pArray = GsonUtil.fromJsonArray(
                        replaceStr,
                        QuecSceneActionModel::class.java
                    ).filterNotNull()
                 for(model in pArray){
                        try {
                            if (model.value != null) {
                                if ("INT" == model.dataType) {
                                    // INT elements become whole-number strings, so 3.0 becomes "3"
                                    // and 2.7 becomes "2" because toInt truncates. A non-numeric
                                    // value throws, is logged, and keeps its old value while the
                                    // loop goes on.
                                    val doubleValue =
                                        model.value.toString().toDouble()
                                    model.value = doubleValue.toInt().toString()
                                }
                            }
                        } catch (ex: Exception) {
                            Logger2.error("StructConvert", ("convertActionModel error:" + ex.message))
                        }
                    }
                    actionModel.value = pArray
                }
            }
            "ENUM", "INT" -> {
                // A Double on an ENUM or INT action becomes an Int, so 5.0 becomes 5; values of
                // other types are left as they are.
                if (actionModel.value is Double) {
                    actionModel.value = actionModel.value.let { if (it is Double) it else null }?.toInt()
                        ?: actionModel.value
                }
            }
        }
        return actionModel
    }
}
