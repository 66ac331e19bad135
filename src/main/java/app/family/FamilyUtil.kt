/*
 * Reads the current family from the cache. The cached family id forms the key of a JSON family
 * model, which Gson parses on every access.
 */
package app.family

import cache.CacheConfigManager
import com.google.gson.Gson
import com.galrenex.business.family.api.model.FamilyModel

/**
 * 家庭相关工具类
 */
object FamilyUtil {
    /**
     * 获取缓存的家庭id
     */
    val familyId: String
        get() = CacheConfigManager.getInstance().getString("familyId", "")


    /**
     * 获取缓存的familyModel
     */
    val familyModel: FamilyModel
        get() {
            val familyModelJson = CacheConfigManager.getInstance().getString("family_model" + familyId, "")
            // A missing or empty entry gives a new default FamilyModel, never null.
            return if (familyModelJson.isNotEmpty()) {
                Gson().fromJson(familyModelJson, FamilyModel::class.java)
            } else {
                FamilyModel()
            }
        }
}
