/*
 * Fetches reset guidance for one product from the cloud and publishes its step list on
 * guidanceLiveData, turning the loading state on before the request and off in each callback.
 */
package com.galrenex.business.smart.config.handConfig.viewModel;

import app.guidance.GuideItemModel;
import app.guidance.GuidanceModel;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import callback.PairingCallback;
import app.config.ServerConfig;
import com.galrenex.sdk.device.pairing.DevicePairService;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import java.util.List;

public class ResetDeviceViewModel extends QuecBaseViewModel {

    // ==================== LiveData 响应式数据 ====================

    /** 复位指导步骤列表回调。当从云端获取到复位步骤后通知 UI 展示。 */
    public final MutableLiveData<List<GuideItemModel>> guidanceLiveData = new MutableLiveData<>();

    /**
     * 根据产品Key获取设备复位指导。
     *
     * 执行流程：
     * 1. 向云端请求产品的复位指导信息
     * 2. 成功时将步骤列表通过 LiveData 通知 UI，失败时处理错误信息
     *
     * @param productKey 产品Key，标识要复位的设备型号
     */
    public void resetDevice(String productKey) {
        setLoading(true);
        // The user's server domain is passed as the mcc argument of the guide request.
        String mcc = ServerConfig.getUserDomain();
        DevicePairService.INSTANCE.getProductGuideInfo(productKey, mcc, new PairingCallback<GuidanceModel>() {
            @Override
            public void onSuccess(@Nullable GuidanceModel data) {
                setLoading(false);
                // A null payload only clears loading, and guidanceLiveData keeps its previous
                // value.
                if (data == null) {
                    return;
                }
                guidanceLiveData.postValue(data.getGuidanceDetailVOS());
            }

            @Override
            public void onError(int code, @Nullable String message, @Nullable Exception e) {
                // Errors clear loading and pass the code and the possibly null message to the base
                // class handler.
                setLoading(false);
                handleErrorMessage(code, message);
            }
        });
    }
}
