/*
 * Turns the reply to a product lookup into a MatterProductInfo result for the QuecCallback,
 * passing data, code and message through only on the success code. Transport failures are logged
 * under the tag MatterDeviceRepository before a false result with null data is reported.
 */
package com.galrenex.business.smart.config.device.model;

import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.smart.config.device.bean.MatterProductInfo;

import app.log.Logger2;
import app.network.api.Callback2;

class MatterProductCallback implements Callback2 {
    final MatterRepository repository;
    final QuecCallback callback;
    MatterProductCallback(MatterRepository repository, QuecCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }
    @Override
    public void onFailure(Throwable throwable) {
        Logger2.logThrowable("MatterDeviceRepository", throwable);
        callback.onResult(new QuecResult<>(false, null));
    }

    @Override
    public void onSuccess(String s) {
        QuecResult<MatterProductInfo> result = GsonUtil.INSTANCE.fromJsonResult(s, MatterProductInfo.class);
        if (result.getCode() == QuecResult.SUCCESS_CODE){
            callback.onResult(new QuecResult<>(true, result.getData(), result.getCode(), result.getMsg()));
        }else {
            // Any other code becomes false with null data through the two-argument constructor, so
            // the reply's code and message are not passed on to the receiver.
            callback.onResult(new QuecResult<>(false, null));
        }
    }
}
