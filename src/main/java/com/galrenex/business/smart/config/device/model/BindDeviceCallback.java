/*
 * Parses the reply to a binding request into a DeviceBingdingResult and forwards it to the
 * QuecCallback; a transport failure is reported as false with code 0 and an empty message.
 */
package com.galrenex.business.smart.config.device.model;

import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.smart.config.device.bean.DeviceBingdingResult;

import app.log.Logger2;
import app.network.api.Callback2;

class BindDeviceCallback implements Callback2 {
    final MatterRepository repository;
    final QuecCallback callback;

    BindDeviceCallback(MatterRepository repository, QuecCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable throwable) {
        callback.onResult(new QuecResult<>(false, new DeviceBingdingResult(), 0, ""));
    }

    @Override
    public void onSuccess(String s) {
        QuecResult<DeviceBingdingResult> result = GsonUtil.INSTANCE.fromJsonResult(s, DeviceBingdingResult.class);
        // The flag is true for every parsed reply whatever its code, so a receiver must read the
        // code, not the flag, to tell server-side outcomes apart.
        callback.onResult(new QuecResult<>(true, result.getData(), result.getCode(), result.getMsg()));
        Logger2.debug("bindDeviceSn","bindDeviceSn--:"+s);
    }
}
