/*
 * Loads a product's thing-model properties and its group business values through two requests
 * started together, then merges them into one property list for a callback. load() starts both
 * requests, and each response stores its data or error in shared fields before calling
 * finishLoading(). finishLoading() reports the first recorded error once, guarded by an atomic
 * counter. Otherwise, on the second successful response, it converts the collected models and
 * business values and passes them to onSuccess. Builder collects the keys and callback, and a
 * non-null callback is required once any response arrives.
 */
package app.device.tsl

import tsl.TslValueCallback
import app.device.ServiceLocator
import app.device.TslConverter
import app.device.TslLoader
import app.device.TslParser
import app.group.api.GroupApi
import app.log.Logger2
import app.network.api.Callback2
import com.galrenex.app.device.bean.BusinessValue
import com.galrenex.app.device.bean.ModelBasic
import com.galrenex.app.device.bean.QuecProductTSLInfoModel
import com.galrenex.app.device.bean.QuecProductTSLPropertyModel
import com.galrenex.app.device.deviceservice.IDevService
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.entity.QuecError
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

/**
 * 并发拉取物模型与属性值，处理多回调聚合成功/失败。
 */
class TslCacheLoader protected constructor(builder: Builder) {

    /**
     * Filled by the product TSL response and read only when both responses have succeeded.
     */
    private val tslModels = mutableListOf<ModelBasic<*>>()
    /**
     * Filled by the group response, and left empty when its customizeTslInfo is null.
     */
    private val businessValues = mutableListOf<BusinessValue>()

    private var productKey: String? = builder.getProductKey()
    private var deviceKey: String? = builder.getDeviceKey()
    private var gdid: String? = builder.getGdid()
    private var codeList: String? = builder.getCodeList()
    private val callback = builder.getCallback()

    /**
     * Once either error is set, every later finishLoading call takes a failure branch, so success
     * can no longer be reported.
     */
    private var loadError: Throwable? = null
    private var businessError: Throwable? = null

    /**
     * getAndIncrement returns 0 only for the first caller, so onFailure fires once even when both
     * requests fail.
     */
    private var errorNotifyCount = AtomicInteger(0)
    /**
     * Counts successful completions only, because the error branches return before it is
     * incremented.
     */
    private var completedCount = AtomicInteger(0)

    /**
     * Both requests run without waiting on each other, and responses may arrive in either order.
     */
    fun load() {
        queryProductTsl()
        queryBusinessAttributes()
    }

    private fun queryProductTsl() {
       ServiceLocator.getInstance().getService(IDevService::class.java)
            .queryProductTSLWithCache(QuecBaseApp.getInstance(), productKey,object :Callback2{
                override fun onFailure(throwable: Throwable) {
                    loadError = throwable
                    finishLoading()
                }
                override fun onSuccess(result: String) {
                    try {
                        val responseObj =  JSONObject(result)
                        val code = responseObj.optInt("code")
                        // A code other than 200, or empty data, leaves tslModels empty but still
                        // counts as a successful completion.
                        if (code == 200) {
                            val dataObj = responseObj.optJSONObject("data")
                            if (dataObj != null && dataObj.length() > 0) {
                                TslLoader.loadProductTsl(productKey)
                                // A null or empty parse result adds nothing.
                                TslParser.parse(dataObj.optJSONArray("properties"))
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.let { models ->
                                        tslModels.addAll(models)
                                    }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        Logger2.info("DeviceServiceImp----getProductTslcache", e.toString())
                        // A new Throwable replaces the caught exception, so the caller gets a
                        // failure without the original cause.
                        loadError = Throwable("")
                    }
                    finishLoading()
                }
            })
    }

    private fun queryBusinessAttributes() {
        // A null gdid or codeList is sent as an empty string.
        GroupApi.fetchGroupTsl( if(gdid == null) "" else gdid!!,codeList ?: ""){ result ->
            if (result.isSuccess) {
                Logger2.info("deviceModelRequest", "queryBusinessAttributesWithCache onSuccess")
                val attrInfo = result.data as QuecProductTSLInfoModel
                attrInfo.customizeTslInfo?.let(businessValues::addAll)
            } else {
                // Builds the error from the group response's code, message and subCode.
                businessError = QuecError(result.code, result.msg, result.subCode)
            }
            finishLoading()
        }
    }

    /**
     * Example: if the product request fails first, onFailure fires with the counter at 0, and a
     * later group success sees loadError set and returns silently. If both succeed, the first call
     * leaves done at 1 and the second reaches 2 and reports success.
     */
    private fun finishLoading() {
        if (loadError != null) {
            if (errorNotifyCount.getAndIncrement() == 0) {
                callback!!.onFailure(loadError!!)
            }
            return
        }
        if (businessError != null) {
            if (errorNotifyCount.getAndIncrement() == 0) {
                callback!!.onFailure(businessError!!)
            }
            return
        }
        // Stays empty if conversion throws, so success is then reported with an empty list.
        var properties: MutableList<QuecProductTSLPropertyModel<*>> = ArrayList()
        val done = completedCount.incrementAndGet()
        if (done == 2) {
            try {
                properties = TslConverter.convertProperties(tslModels,businessValues)
            } catch (e: java.lang.Exception){
                Logger2.info("DeviceServiceImp----getProductTslcache", e.toString())
            }
            val result = ArrayList<QuecProductTSLPropertyModel<*>>()
            for (model in properties) {
                result.add(model)
            }
            // Reached only by the call that brings completedCount to 2.
            callback!!.onSuccess(result)
        }
    }

    protected fun getProductKey(): String? = productKey


    /**
     * Holds constructor inputs, and each setter returns the same Builder for chaining.
     */
    class Builder {

        private var productKey: String? = null
        private var deviceKey: String? = null
        private var callback: TslValueCallback? = null
        private var codeList: String? = null
        private var gdid: String? = null

        fun setProductKey(productKey: String?): Builder {
            this.productKey = productKey
            return this
        }

        fun getGdid(): String? {
            return gdid
        }

         fun setGdid(gdid: String): Builder {
            this.gdid = gdid
            return this
        }

        fun getCodeList(): String? {
            return codeList
        }

        fun setCodeList(codeList: String?): Builder {
            this.codeList = codeList
            return this
        }

        fun getProductKey(): String? {
            return productKey
        }

        fun setDeviceKey(deviceKey: String?): Builder {
            this.deviceKey = deviceKey
            return this
        }

        fun getDeviceKey(): String? {
            return deviceKey
        }

        fun setCallback(callback: TslValueCallback?): Builder {
            this.callback = callback
            return this
        }

        fun getCallback(): TslValueCallback? {
            return callback
        }

        /**
         * Each call creates a separate loader with its own lists and counters.
         */
        fun build(): TslCacheLoader {
            return TslCacheLoader(this)
        }

    }

    companion object

}
