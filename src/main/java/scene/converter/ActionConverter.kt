/*
 * Passes each action model to one ActionValueConverter held for this converter's lifetime.
 */
package scene.converter

import com.galrenex.sdk.scene.bean.QuecSceneActionModel

class ActionConverter {
   private val converter = ActionValueConverter()
    fun convert(actionModel: QuecSceneActionModel): QuecSceneActionModel {
        return converter.convertActionModel(actionModel)
    }
}
