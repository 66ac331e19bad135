/*
 * Subscribes an MQTT client to one per-user topic and routes messages that arrive on it. subscribe
 * records the topic it requests, and handleMessage recognises only that recorded topic, so
 * subscribe must run first. A matching payload is decoded as UTF-8 JSON into Inf, and its product
 * key, device key and raw bytes are handed to the listener.
 */
package com.galrenex.sdk.mqtt.channel

import app.log.Logger2
import com.google.gson.Gson
import com.galrenex.basic.common.entity.QuecBaseModel
import iot.mqtt.MessageListener
import quec.mqtt.QuecMqttClient
import protocol.MqttType
import java.nio.charset.Charset

internal object QuecMqttCommonSubscribeManager {
    private const val TAG = "QuecMqttCommonSubscribeManager"
    private var currentTopic = ""
    private class InfSubscribeCallback : QuecMqttClient.ActionCallback {
        override fun onSuccess() {
            Logger2.info(TAG, "subscribe inf_ success")
        }

        override fun onFailure(e: Throwable) {
            Logger2.error(TAG, "subscribe inf_ failed: $e")
        }
    }

    fun subscribe(quecMqttClient: QuecMqttClient, userId: String) {
        val subscribeTopic = MqttType.getInfTopic(userId)
        Logger2.info(TAG, "subscribe inf_ ,topic: $subscribeTopic")
        // Only the latest topic is kept, so after a call for another user, messages on the earlier
        // topic make handleMessage return false.
        currentTopic = subscribeTopic
        quecMqttClient.subscribeTopic(subscribeTopic, InfSubscribeCallback());
    }

    private data class Inf(
        var deviceKey: String?,
        var productKey: String
    ) : QuecBaseModel

    private val gson = Gson()

    fun handleMessage(quecMqttListener: MessageListener?, topic: String?, data: ByteArray?): Boolean{
        if(quecMqttListener == null || topic == null || data == null) {
            return false
        }
        // A true result means the message was consumed, and it is returned even when the JSON is
        // null or fails to parse, in which case the listener is not called.
        if (topic == currentTopic) {
            val result = String(data, Charset.forName("UTF-8"));
            Logger2.info(TAG, "receive inf_ data: $result")
            val inf = try {
                gson.fromJson(result, Inf::class.java) ?: return true
            } catch (e: Exception) {
                Logger2.error(TAG, "parse inf_ data failed: $e")
                return true
            }
            quecMqttListener.onMessage(inf.productKey, inf.deviceKey, false, data)
            return true
        }
        return false
    }
}
