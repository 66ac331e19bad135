/*
 * Serializable command for sending data down to one device, addressed by product key and device
 * key, with a payload string, message id, type and cache time, all plain settable fields with no
 * checks.
 */
package com.galrenex.app.websocket.websocket.cmd;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

/**
 * 数据下发
 */
public class WriteCmd implements Serializable, QuecBaseModel {
	/**
	 * Boxed Long, so it stays null unless its setter is called; the same holds for msgId.
	 */
	private Long cacheTime;

	private String deviceKey;

	private String kv;

	private Long msgId;

	private String productKey;

	private String type;

	public Long getCacheTime() {
		return cacheTime;
	}

	public String getDeviceKey() {
		return deviceKey;
	}

	public String getKv() {
		return kv;
	}

	public Long getMsgId() {
		return msgId;
	}

	public String getProductKey() {
		return productKey;
	}

	public String getType() {
		return type;
	}

	public void setCacheTime(Long cacheTime) {
		this.cacheTime = cacheTime;
	}

	public void setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
	}

	public void setKv(String kv) {
		this.kv = kv;
	}

	public void setMsgId(Long msgId) {
		this.msgId = msgId;
	}

	public void setProductKey(String productKey) {
		this.productKey = productKey;
	}

	public void setType(String type) {
		this.type = type;
	}
}
