/*
 * Manages MQTT subscriptions for one product/device pair. subscribeCommon subscribes a batch of
 * seven topics in one call, and the primary and secondary entries take their ttlv or plain variant
 * from the current mode flags. updatePrimary and updateSecondary switch a mode by subscribing the
 * other variant, and pending flags make overlapping switches wait. Every topic whose subscription
 * succeeds is recorded so that unsubscribeAll can release it.
 */
package com.galrenex.sdk.mqtt.channel

import app.log.Logger2
import com.galrenex.basic.common.utils.ThreadUtils
import quec.mqtt.QuecMqttClient
import protocol.MqttType

internal class QuecMqttSubscribeManager(
    private val client: QuecMqttClient,
    private val productKey: String,
    private val deviceKey: String
) {

    /**
     * subscribing blocks a second batch while one is in flight, and subscribed sends later calls
     * straight to onSubscribed.
     */
    private var subscribing = false
    /**
     * True while a mode-switch subscription is in flight; other update calls poll every 500 ms
     * until it clears.
     */
    private var primaryPending = false
    private var secondaryPending = false
    private var secondaryMode = false
    private var subscribed = false

    /**
     * Filled only from success callbacks, and snapshotted and cleared by unsubscribeAll.
     */
    private val subscribedTopics = HashSet<String>()

    private val logTag = "${productKey}_${deviceKey}"

    private fun log(msg: String) {
        Logger2.info(TAG, "[$logTag] $msg")
    }
    fun subscribeCommon(
        callback: (Boolean, Throwable?) -> Unit,
        onSubscribed: () -> Unit
    ) {
        // The first successful batch reports through callback, not onSubscribed. A call made while
        // a batch is running returns without invoking either lambda.
        if (subscribed) {
            onSubscribed.invoke()
            return
        } else if (subscribing) {
            log("SubscribingCommon...")
            return
        }

        subscribing = true

        val clientId = MqttType.getClientId(productKey, deviceKey)

        // With the defaults, primaryMode true and secondaryMode false, the batch holds the ttlv
        // primary topic and the plain secondary topic.
        val topics = arrayOf(
            MqttType.getStatusTopic(clientId),
            MqttType.getUpgradeTopic(clientId),
            MqttType.getAllPropertiesTopic(clientId),
            MqttType.getEventTopic(clientId),
            MqttType.getMemberChangeTopic(clientId),
            if (primaryMode) MqttType.getPrimaryTtlvTopic(clientId)
            else MqttType.getPrimaryTopic(clientId),
            if (secondaryMode) MqttType.getSecondaryTtlvTopic(clientId)
            else MqttType.getSecondaryTopic(clientId),
        )

        // subscribing is cleared on both outcomes so a failed batch can be retried, while
        // subscribed is set only on success.
        subscribeTopics(topics) { success, throwable ->
            subscribing = false

            if (success) {
                subscribed = true
            }

            callback.invoke(success, throwable)
        }
    }

    fun subscribeTopic(topic: String, callback: (Boolean, Throwable?) -> Unit) {
        // When disconnected, failure is reported synchronously and no state changes.
        if (!client.isConnected()) {
            callback.invoke(false, Throwable("client is not connected"))
            return
        }
        client.subscribeTopic(topic, object : QuecMqttClient.ActionCallback {
            override fun onSuccess() {
                subscribedTopics.add(topic)
                callback.invoke(true, null)
            }

            override fun onFailure(exception: Throwable) {
                callback.invoke(false, exception)
            }

        })
    }

    fun unsubscribeAll() {
        log("unsubscribeAll")
        // The array is copied before clearing so the deferred unsubscribe works on a fixed list.
        // Resetting subscribed lets the next subscribeCommon run the whole batch again.
        val copy = subscribedTopics.toTypedArray()
        subscribedTopics.clear()
        subscribed = false
        
        ThreadUtils.execute {
            client.unsubscribeTopics(copy)
        }
    }

    fun subscribeTopics(topic: Array<String>, callback: (Boolean, Throwable?) -> Unit) {
        if (!client.isConnected()) {
            callback(false, Throwable("client is not connected"))
            return
        }
        client.subscribeTopics(topic, object : QuecMqttClient.ActionCallback {
            override fun onSuccess() {
                // The callback runs before the topics are added to subscribedTopics, so code
                // inside it does not see them yet.
                callback.invoke(true, null)
                topic.forEach {
                    subscribedTopics.add(it)
                }
            }

            override fun onFailure(exception: Throwable) {
                callback.invoke(false, exception)
            }

        })
    }

    /**
     * Starts true, so the initial batch uses the ttlv primary topic and updatePrimary(true)
     * completes at once.
     */
    private var primaryMode = true

    fun updatePrimary(
        isTtlv: Boolean,
        callback: (Boolean, Throwable?) -> Unit
    ){
        // Retries every 500 ms with no limit until the in-flight switch clears primaryPending.
        if (primaryPending) {
            log("wait sub send mode")
            ThreadUtils.postDelayed(500L) {
                updatePrimary(isTtlv, callback)
            }
            return
        }

        // Example: with primaryMode true, updatePrimary(false) subscribes the plain primary topic
        // and sets primaryMode false on success. The ttlv topic is not unsubscribed here, and a
        // failure leaves the mode unchanged.
        if (isTtlv != primaryMode) {
            primaryPending = true
            val clientId =
                MqttType.getClientId(productKey, deviceKey)
            val topic = if (isTtlv)
                MqttType.getPrimaryTtlvTopic(clientId)
            else
                MqttType.getPrimaryTopic(clientId)

            subscribeTopic(topic) { success, throwable ->
                primaryPending = false
                if (success) primaryMode = isTtlv

                callback.invoke(success, throwable)
            }

        } else callback.invoke(true, null)
    }


    fun updateSecondary(
        isTtlv: Boolean,
        callback: (Boolean, Throwable?) -> Unit
    ){
        // Mirrors updatePrimary, but secondaryMode starts false, so updateSecondary(false)
        // succeeds immediately until a switch to ttlv succeeds.
        if (secondaryPending) {
            log("wait sub send mode")
            ThreadUtils.postDelayed(500L) {
                updateSecondary(isTtlv, callback)
            }
            return
        }

        if (isTtlv != secondaryMode) {
            secondaryPending = true
            val clientId =
                MqttType.getClientId(productKey, deviceKey)
            val topic = if (isTtlv)
                MqttType.getSecondaryTtlvTopic(clientId)
            else
                MqttType.getSecondaryTopic(clientId)

            subscribeTopic(topic) { success, throwable ->
                secondaryPending = false
                if (success) secondaryMode = isTtlv

                callback.invoke(success, throwable)
            }

        } else callback.invoke(true, null)
    }



    companion object {
        private const val TAG = "QuecMqttSubscribeManager"
    }
}
