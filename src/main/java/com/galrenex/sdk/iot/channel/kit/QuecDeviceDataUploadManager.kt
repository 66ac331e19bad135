/*
 * Queues device data records in memory, keeps a copy in a cache file and posts them to a report
 * endpoint in batches. uploadData and the cache file read in init both feed addData. checkData
 * then copies the queue and sends it 20 records at a time through sendData. Back on the main
 * dispatcher it removes the records that were sent and calls saveData to rewrite the file. Uploads
 * start when at least 20 records are queued, from a five-minute timer while the app is in the
 * background, and when a BLE device with queued records disconnects. init sets up the timer, the
 * lifecycle observer and the BLE listener, and unInit releases them.
 */
package com.galrenex.sdk.iot.channel.kit

import app.connect.ForegroundObserver
import app.log.Logger2
import cache.CacheConfigManager
import com.galrenex.app.blesdk.v2.impl.BleManagerImpl
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.app.quecnetwork.v2.RequestOptions
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.entity.QuecBaseModel
import com.galrenex.basic.common.entity.QuecDisposable
import com.galrenex.basic.common.scope.QuecScope
import http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.util.LinkedHashSet
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

/**
 * 设备上报数据管理
 */
object QuecDeviceDataUploadManager {

    /**
     * Handle for the BLE status listener added in init, removed in unInit.
     */
    private var disposable: QuecDisposable? = null
    //Uploading or not
    private var isUploading: Boolean = false
    //Save permission
    private var isSaving: Boolean = false
    //Whether data changes
    private var dataChanged = false
    /**
     * Filled once from the cached config in sendData and reused while non-empty.
     */
    private var baseUrl: String = ""
    private var timer: Timer? = null
    /**
     * Set only when an upload attempt throws; uploadData uses it to hold off retries for 30
     * seconds, and its 0 start value lets the first call through.
     */
    private var lastUploadTime = 0L
    private val dataList = ArrayList<QuecDeviceData>()
    /**
     * Device keys built by buildKey for records that are queued, checked by the BLE listener to
     * decide whether a disconnect should trigger an upload.
     */
    private val uploadKeys = LinkedHashSet<String>()

    //Foreground and background monitoring: in the foreground the data is saved and the timer stopped, in the background the timer runs
    private val lifecycleCallback = ForegroundObserver {
        log("isForeground: $it")
        if (it) {
            saveData()
            stopTimer()
        } else {
            startTimer()
        }
    }

    data class QuecDeviceData(
        val pk: String,
        val dk: String,
        val time: Long,
        val type: Int,
        val data: String
    ) {

        fun toRecord(): String {
            // Fields are joined with underscores, one record per line of the cache file, in the
            // order parse reads them back.
            return "${pk}_${dk}_${time}_${type}_${data}"
        }

        companion object {
            fun parse(data: String): QuecDeviceData? {
                val list = data.split("_")
                // A line with fewer than five parts gives null; a non-numeric time or type field
                // makes toLong or toInt throw.
                return if (list.size < 5) null else QuecDeviceData(
                    list[0],
                    list[1],
                    list[2].toLong(),
                    list[3].toInt(),
                    list[4]
                )
            }
        }
    }

    private fun log(msg: String) {
        Logger2.info("QuecDeviceDataUploadManager", msg)
    }

    private fun startTimer() {
        log("startTimer")
        // Cancels any running timer first so that repeated background events leave only one
        // schedule.
        timer?.cancel()
        // The first run and each later run are 300000 ms (five minutes) apart; the task runs on
        // the Timer thread, so it moves checkData onto the main dispatcher.
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    log("time check")
                    QuecScope.launch(Dispatchers.Main) { checkData() }
                }
            }, 300000L, 300000L)
        }
    }

    private fun stopTimer() {
        log("stopTimer")
        timer?.cancel()
        timer = null
    }

    private fun buildKey(pk: String, dk: String) = "${pk}_${dk}"

    private fun addData(list: List<QuecDeviceData>) {
        if (list.isEmpty()) return
        dataChanged = true
        dataList.addAll(list)
        uploadKeys.addAll(list.map { buildKey(it.pk, it.dk) })
        //Clean up older data
        if (dataList.size > 2000) {
            log("clear older data")
            dataList.subList(0, 100).clear()
        }
    }

    private fun removeData(list: List<QuecDeviceData>) {
        if (list.isEmpty()) return
        dataChanged = true
        // Data-class equality removes every queued entry equal to a sent record.
        dataList.removeAll(list)
        list.forEach { uploadKeys.remove(buildKey(it.pk, it.dk)) }
    }

    private data class UploadReq(
        var pk: String,
        var dk: String,
        var ts: Long,
        var type: Int,
        var data: String
    ) : QuecBaseModel

    private fun checkData() {
        log("checkData ,size: ${dataList.size}")
        if (dataList.isEmpty()) {
            return
        }
        //Uploading
        if (isUploading) {
            log("isUploading")
            return
        }
        isUploading = true
        QuecScope.launch(Dispatchers.IO) {
            val successData = LinkedHashSet<QuecDeviceData>()
            // Works on a copy so records added during the upload stay queued and are not removed
            // afterwards.
            val uploadList = dataList.toMutableList()
            try {
                //Batch, 20 records / batch
                uploadList.chunked(20).forEach {
                    val res = sendData(it)
                    successData.addAll(it)
                    //Clean up the illegal bindings
                    if (res.illegalDevices != null) {
                        res.illegalDevices?.forEach { device ->
                            val removeList = ArrayList<QuecDeviceData>()
                            if (removeList.isNotEmpty()) {
                                log("remove illegalDevices ,size: ${removeList.size}")
                                successData.addAll(removeList)
                                uploadList.removeAll { data -> removeList.contains(data) }
                            }
                        }
                    }
                    //Wait
                    res.sleep?.let { sleep ->
                        if (sleep > 0) {
                            log("sleep $sleep ms")
                            delay(sleep.toLong())
                        }
                    }
                    successData.addAll(it)
                }
            } catch (e: Exception) {
                Logger2.logThrowable("QuecDeviceDataUploadManager", e)
                // Marks the failure so that uploadData waits 30 seconds before it starts another
                // attempt.
                lastUploadTime = System.currentTimeMillis()
            }
            // Shared state is updated back on the main dispatcher, and the IO block only touched
            // its copies.
            withContext(Dispatchers.Main) {
                removeData(successData.toList())
                isUploading = false
                log("upload size: ${successData.size} ,now total size: ${dataList.size}")
                if (successData.size > 0) {
                    saveData()
                }
            }
        }
    }

    private data class UploadRes(
        var illegalDevices: Array<IllegalDevice>?,
        var sleep: Int?
    ) : QuecBaseModel {
        class IllegalDevice

        /**
         * Compares the array by content, because the default data-class equals would compare array
         * references.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as UploadRes
            val devices = illegalDevices
            if (devices != null) {
                val otherDevices = other.illegalDevices ?: return false
                if (!devices.contentEquals(otherDevices)) return false
            } else if (other.illegalDevices != null) return false
            if (sleep != other.sleep) return false
            return true
        }

        override fun hashCode(): Int {
            val result = illegalDevices?.contentHashCode() ?: 0
            // For example, no devices and sleep 500 gives 0 * 31 + 500 = 500.
            return result * 31 + (sleep ?: 0)
        }
    }

    private suspend fun sendData(data: List<QuecDeviceData>): UploadRes {
        if (baseUrl.isEmpty()) {
            // Reads reportAddr from the cached JSON stored under QUEC_MQ_RE_STR; a missing key
            // leaves the URL empty, and the exception that follows is caught by checkData.
            val info = CacheConfigManager.instance.get("QUEC_MQ_RE_STR", "{}")
            log("read cache mq info: $info")
            val jobj = JSONObject(info)
            baseUrl = jobj.optString("reportAddr")
            log("get base url: $baseUrl")
        }
        if (baseUrl.isEmpty())
            throw Exception("baseUrl is empty")
        val url = "$baseUrl/api/v1/bleDevice/report"
        return QuecHttp.request(url, HttpMethod.POST, UploadRes::class.java, data.map {
            UploadReq(it.pk, it.dk, it.time, it.type, it.data)
        }, RequestOptions().apply {
            // Each request carries a new random TraceId.
            headers = hashMapOf(Pair("TraceId", UUID.randomUUID().toString()))
        })
    }

    private fun saveData() {
        // The changed check comes before the saving check, and dataChanged is cleared only when a
        // save actually starts, so a change skipped while saving is written by the next call.
        if (!dataChanged) {
            log("saveData, data not change")
            return
        }
        //Cache list
        val saveList = dataList.toMutableList()
        log("saveData, size: ${saveList.size}")
        //Skip if a save is already running
        if (isSaving) {
            log("saving...")
            return
        }
        isSaving = true
        dataChanged = false
        // onComplete clears isSaving so that later saves can run.
        QuecScope.launch(Dispatchers.IO, onComplete = {
            log("saveData end")
            isSaving = false
        }) {
            log("saveData start")
            val cacheFolder = File(QuecBaseApp.getInstance().filesDir.path + "/cache").apply {
                if (!exists()) mkdirs()
            }
            val cacheReadFile = File(cacheFolder.path + "/cache_d.txt").apply {
                if (!exists()) createNewFile()
            }
            val cacheTempFile = File(cacheFolder.path + "/cache").apply {
                if (!exists()) createNewFile()
            }
            // The whole list is written to the temp file first; only then does it replace
            // cache_d.txt through delete and rename.
            cacheTempFile.bufferedWriter().use { writer ->
                saveList.forEach {
                    writer.write(it.toRecord())
                    writer.newLine()
                }
            }
            cacheReadFile.delete()
            cacheTempFile.renameTo(cacheReadFile)
            log("saveData success")
        }
    }


    fun init() {
        log("init")
        //Start time monitoring
        startTimer()
        //Monitor background to save the cache
        QuecBaseApp.getInstance().registerActivityLifecycleCallbacks(lifecycleCallback)
        //Listen for device status changes and upload the cached data of known devices
        disposable = BleManagerImpl.addStatusListener { pk, dk, connected ->
            if (!connected && uploadKeys.contains(buildKey(pk, dk))) {
                checkData()
            }
        }
        //On init, read the available local cache, and add it to the list for upload
        //Local cache is rewritten after successful upload
        QuecScope.launch(Dispatchers.IO) {
            // The file name matches the one saveData writes, so records left over from the last
            // run are queued again.
            val cacheReadFile =
                File(QuecBaseApp.getInstance().filesDir.path + "/cache/cache_d.txt")
            if (cacheReadFile.exists()) {
                val list = ArrayList<QuecDeviceData>()
                cacheReadFile.forEachLine { line ->
                    QuecDeviceData.parse(line)?.let { list.add(it) }
                }
                log("load file data, size: ${list.size}")
                // Goes back to the main dispatcher to change the queue, then tries an upload
                // straight away.
                withContext(Dispatchers.Main) {
                    addData(list)
                    checkData()
                }
            } else {
                log("not found cache file")
            }
        }
    }

    /**
     * upload device data
     * Data is uploaded in batches of 20
     */
    fun uploadData(data: List<QuecDeviceData>) {
        addData(data)
        log("uploadData ,size: ${data.size} ,total size: ${dataList.size}")
        val time = System.currentTimeMillis() - lastUploadTime
        // Below 20 queued records nothing is sent here; the timer or a disconnect sends them
        // later.
        if (dataList.size < 20) {
            return
        }
        //Wait for 30 seconds, if upload fail
        if (time > 30000L) {
            checkData()
        } else {
            log("upload fail, wait... ${30000 - time}ms")
        }
    }

    /**
     * Stops the timer, listener and observer but does not save the queue; records not yet saved
     * stay only in memory.
     */
    fun unInit() {
        log("unInit")
        stopTimer()
        disposable?.remove()
        QuecBaseApp.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallback)
    }
}
