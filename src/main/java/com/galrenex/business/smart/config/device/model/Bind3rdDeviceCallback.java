/*
 * Handles the reply to a binding request for one DeviceBean. The JSON reply is parsed into a
 * Device3rdBingdingResult. On the success code the bean is updated in place with the returned
 * product and device keys. The outcome goes to the QuecCallback with the server's code and
 * message. A transport failure yields false with code 0, an empty message and a freshly
 * constructed result object rather than null data.
 */
package com.galrenex.business.smart.config.device.model;

import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.smart.config.device.bean.Device3rdBingdingResult;
import com.galrenex.sdk.smart.config.api.bean.DeviceBean;

import app.log.Logger2;
import app.network.api.Callback2;

class Bind3rdDeviceCallback implements Callback2 {
    final MatterRepository repository;
    final QuecCallback callback;
    final DeviceBean deviceBean;

    Bind3rdDeviceCallback(MatterRepository repository, DeviceBean deviceBean, QuecCallback callback) {
        this.repository = repository;
        this.deviceBean = deviceBean;
        this.callback = callback;
    }
    @Override
    public void onFailure(Throwable throwable) {
        callback.onResult(new QuecResult<>(false, new Device3rdBingdingResult(), 0, ""));
    }

    @Override
    public void onSuccess(String s) {
        QuecResult<Device3rdBingdingResult> result = GsonUtil.INSTANCE.fromJsonResult(s, Device3rdBingdingResult.class);
        // Only a reply carrying SUCCESS_CODE writes the keys into deviceBean, so on any other code
        // the caller's bean is left as it was.
        if (result.getCode() == QuecResult.SUCCESS_CODE){
            deviceBean.setProductKey(result.getData().getProductKey());
            deviceBean.setDeviceKey(result.getData().getDeviceKey());
            callback.onResult(new QuecResult<>(true, result.getData(), result.getCode(), result.getMsg()));
        }else {
            callback.onResult(new QuecResult<>(false, result.getData(), result.getCode(), result.getMsg()));
        }
        // The raw reply is logged after the callback has already run, for both success and
        // non-success codes.
        Logger2.debug("bindDeviceSn","bind3rdMatterDevice--:"+s);

    }
}
