/*
 * Converts every action in every metadata entry of a scene in place, so the result of each convert
 * call is not needed.
 */
package scene.converter

import com.galrenex.sdk.scene.bean.QuecSceneModel

object SceneConverter {
   val actionConverter = ActionConverter()
    @JvmStatic
    fun convertScene(sceneInfoModel: QuecSceneModel): QuecSceneModel {
        for (metaDataList in sceneInfoModel.sceneInfo.metaDataList) {
            for (action in metaDataList.actionList) {
               actionConverter.convert(action)
            }
        }
        return sceneInfoModel
    }
}
