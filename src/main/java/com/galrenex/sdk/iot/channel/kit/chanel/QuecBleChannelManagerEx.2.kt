package com.galrenex.sdk.iot.channel.kit.chanel

import app.callback2.ResultCallback
import app.device2.DeviceChannel
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel
import com.galrenex.basic.common.utils.ttlv.model.TTLVData
import com.galrenex.sdk.iot.channel.kit.model.BleVersion
import com.galrenex.sdk.iot.channel.kit.model.BleVersionInfo
import kotlinx.coroutines.delay
import ttlv.util.TtlvUtils

internal object QuecBleChannelManagerEx {
    private class SendFailureHandler(
        private val channelId: String,
        private val callback: ResultCallback<Int>
    ) :
        Function1<Exception, Unit> {
        override fun invoke(it: Exception) {
            logWithChannel(channelId, "sendTransparentData fail: $it")
            callback.onResult(QuecResult(it))
        }
    }

    private class CloseChannelAllCoroutine(private val connectList: MutableSet<MutableMap.MutableEntry<String, ConnectDevice>>) {
        suspend fun closeAll() {
            connectList.forEach {
                it.value.client.close()
            }
        }
    }

    private object DeviceConnectChangeHandler : Function3<String, String, Boolean, Unit> {
        override fun invoke(pk: String, dk: String, isConnect: Boolean) {
            logMessage("onDeviceConnect change, pk: $pk ,dk: $dk , isConnect: $isConnect")
            // Must match the "pk_dk" key used by the wait-connect and version maps.
            val channelId = "${pk}_$dk"
            // A disconnect closes the channel only when no connect attempt is waiting on this id,
            // so a reconnect in progress keeps its channel.
            if (!isConnect && !getWaitConnectMap().containsKey(channelId)) {
                closeChannel(channelId)
            }
        }
    }

    private class VersionFetchCoroutine(
        private val client: DeviceChannel,
        private val channelId: String
    ) {
        suspend fun fetch() {
            // Wait briefly before requesting the version
            delay(300)
            // The link may have dropped during the delay; skip the request then.
            if (!client.isConnected) return
            val response = client.sendData(28736) as QuecTtlvCommandModel
            val subModuleDatas = TtlvUtils.findDataById<List<TTLVData>>(response.payloads, 1)
            // When payload id 1 is absent, no entry is written and any earlier version for this
            // channel stays.
            subModuleDatas?.let {
                val versionList = mutableListOf<BleVersionInfo>()
                for (item in it) {
                    // Missing fields fall back to "" and 0; toInt keeps only the low 32 bits of
                    // the Long.
                    versionList.add(
                        BleVersionInfo(
                            moduleId = TtlvUtils.getStringValue(item, 1) ?: "",
                            moduleVersion = TtlvUtils.getStringValue(item, 2) ?: "",
                            cmdId = TtlvUtils.getDataValue<Long>(item, 3)?.toInt() ?: 0
                        )
                    )
                }
                getVersionInfoMap()[channelId] = BleVersion(
                    versionList,
                    TtlvUtils.findStringById(response.payloads, 2) ?: "",
                    TtlvUtils.findDataById<Long>(response.payloads, 3)?.toInt() ?: 0
                )
                logMessage("get version: " + getVersionInfoMap()[channelId].toString())
            }
        }
    }

}
