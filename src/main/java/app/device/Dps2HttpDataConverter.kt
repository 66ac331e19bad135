/*
 * Turns a list of data-point models into a list of single-entry maps, each keyed by the data
 * point's code, for the product given by pk. convert asks the device service for the product's
 * cached model definitions, which replace basicModels in onSuccess. It then indexes them by id so
 * that points without a code can borrow one. convertDataPoints and convertValue call each other to
 * walk nested lists.
 */
package app.device

import app.log.Logger2
import com.galrenex.app.device.bean.ModelBasic
import com.galrenex.app.device.bean.TSLEvent
import com.galrenex.app.device.bean.TSLService
import com.galrenex.app.device.deviceservice.IDevService
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel
import tsl.ProductTslCallback

class Dps2HttpDataConverter {

    private val devService: IDevService = ServiceLocator.getInstance().getService(IDevService::class.java)
    /**
     * Stays empty until a load succeeds, and an error keeps the previous list.
     */
    private var basicModels: List<ModelBasic<Any>> = ArrayList()

    private fun convertValue(
        item: QuecIotDataPointsModel.DataModel,
        modelBasicMap: Map<Int, ModelBasic<Any>>,
    ): Any? {
        val value = item.value

        // Values are expected as strings and parsed according to dataType. A failed parse or an
        // unknown type gives null, and callers drop null. For example, type "2" with "42" gives
        // 42, but with "4.2" it gives null. Type "7" accepts only exactly "true" or "false".
        return when (item.dataType) {
            "1" -> {
                item.value as? String
            }

            "2",
            "5" -> {
                (item.value as? String)?.toIntOrNull()
            }

            "3",
            "4" -> {
                (item.value as? String)?.toBigDecimalOrNull()
            }

            "6" -> {
                item.value as? String
            }

            "7" -> {
                (item.value as? String)?.toBooleanStrictOrNull()
            }

            "8" -> {
                // Only an ArrayList is treated as nested data; anything else gives null.
                if (value !is ArrayList<*>) return null
                convertDataPoints(value as MutableList<QuecIotDataPointsModel.DataModel>, modelBasicMap)
            }

            "9" -> {
                if (value !is ArrayList<*>) return null
                val resultList = ArrayList<Map<String, Any>>()
                // every converted element is wrapped in a map under the key "0"
                for (dataModel in item.value as MutableList<QuecIotDataPointsModel.DataModel>) {
                    // Each element is converted by its own dataType, and null results are skipped,
                    // so the output can be shorter than the input.
                    val value = convertValue(dataModel, modelBasicMap)
                    value?.let {
                        resultList.add(mapOf("0" to it))
                    }
                }
                resultList
            }

            else -> null
        }
    }

    private fun convertDataPoints(
        list: List<QuecIotDataPointsModel.DataModel>,
        modelBasicMap: Map<Int, ModelBasic<Any>>,
    ): MutableList<Map<String, Any>> {
        val resultList = ArrayList<Map<String, Any>>()
        for (dataModel in list) {
            // A non-empty code on the point wins; otherwise the definition with the same id
            // supplies it. For example, id 3 with no code and definition 3 coded "temp" gives
            // {"temp": value}. Points with no code either way are dropped.
            val code = dataModel.code?.takeIf { it.isNotEmpty() } ?: modelBasicMap[dataModel.id]?.code
            if (code.isNullOrEmpty()) {
                continue
            }
            convertValue(dataModel, modelBasicMap)?.let { resultList.add(mapOf(code to it)) }
        }
        return resultList
    }

    private fun loadProductTsl(pk: String) {
        devService.getProductTSLFromLocalCache(
            pk,
            object : ProductTslCallback {
                override fun onSuccess(
                    modelBasicList: MutableList<out ModelBasic<Any>>,
                    tslEventList: MutableList<out TSLEvent>,
                    tslServiceList: MutableList<out TSLService>,
                ) {
                    this@Dps2HttpDataConverter.basicModels = modelBasicList
                    Logger2.info("Dps2HttpDataConverter", GsonUtil.toJson2(modelBasicList))
                }

                override fun onError(e: Throwable?) {
                    Logger2.logThrowable("Dps2HttpDataConverter", e)
                }
            },
        )
    }

    fun convert(list: List<QuecIotDataPointsModel.DataModel>, pk: String): List<Map<String, Any>> {
        loadProductTsl(pk)
        val modelBasicMap = mutableMapOf<Int, ModelBasic<Any>>()
        // Rebuilt on each call from basicModels as it stands when loadProductTsl returns, and a
        // repeated id keeps the last definition.
        for (modelBasic in basicModels) {
            modelBasicMap[modelBasic.id] = modelBasic
        }
        return convertDataPoints(list, modelBasicMap)
    }
}
