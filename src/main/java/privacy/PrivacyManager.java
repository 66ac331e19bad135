/*
 * Fetches the current privacy and service agreement versions from a cloud API and submits user
 * agreement records for them. fetchAgreementVersions issues two asynchronous requests. Their
 * success callbacks store the first returned version in AccountNavigator's shared privacyVersion
 * or serviceVersion field. The submit methods later read those fields and post one record per
 * agreement kind, using operation code 1, 2 or 7. A submit made before the fetches finish sends
 * whatever the fields hold at that moment. Outcomes of both fetches and submissions are only
 * logged.
 */
package privacy;

import android.content.Context;

import androidx.annotation.NonNull;

import account.AccountNavigator;
import agreement.AgreementService;
import app.cloud.CloudApi;
import app.log.Logger2;
import app.login.util.MccFixer;
import app.login.util.ResponseTextUtils;
import com.galrenex.business.login.model.ResultCodeBean;
import app.network.api.Callback2;

import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.login.model.PrivacyServiceModel;
import com.galrenex.oem.config.QuecOemAppConfig;

import java.util.List;

import network.NetworkServiceLocator;
import oem.appconfig.OemConfigHelper;

/**
 * 隐私服务协议管理类
 */
public class PrivacyManager implements AgreementService {
    private static PrivacyManager instance;

    /**
     * privacyOrOther must be "PRIVACY" or "SERVICE" to update a field; any other value is still
     * requested, but its result is discarded.
     */
    private static void fetchVersion(String privacyOrOther) {
        String configId = String.valueOf(QuecOemAppConfig.INSTANCE.getConfigId());
        // The isQuecApp2 variant always queries config id "1" instead of the OEM config id.
        if (OemConfigHelper.INSTANCE.isQuecApp2()) {
            configId = "1";
        }
        NetworkServiceLocator.getInstance().getService(CloudApi.class).fetchUpdateInfo(configId, privacyOrOther, new Callback2() {
            @Override
            public void onFailure(Throwable error) {
                Logger2.info("请求失败：" + error.getLocalizedMessage());
            }

            @Override
            public void onSuccess(String response) {
                QuecResult<QuecPageResponse<PrivacyServiceModel>> pageData = GsonUtil.INSTANCE.fromJsonPage(response, PrivacyServiceModel.class);
                // Only a success code with non-null data goes further; every other response logs
                // the empty-result message and changes nothing.
                if (pageData.successCode() && pageData.getData() != null) {
                    if (pageData.getData() == null || pageData.getData().getList() == null || pageData.getData().getList().size() == 0) {
                        Logger2.info("获取隐私服务协议历史记录接口，返回数据为空");
                    } else {
                        List<PrivacyServiceModel> mList = pageData.getData().getList();
                        if (mList == null || mList.isEmpty()) {
                            Logger2.info("获取隐私服务协议历史记录接口，返回数据为空");
                            return;
                        }
                        // Only the first entry's version is stored; for example, a returned list
                        // [v3, v2] sets the field to v3.
                        if (privacyOrOther.equals("SERVICE")) {
                            AccountNavigator.getInstance().serviceVersion = mList.get(0).getVersion();
                            Logger2.info("serviceVersion=" + AccountNavigator.getInstance().serviceVersion);
                        } else if (privacyOrOther.equals("PRIVACY")) {
                            AccountNavigator.getInstance().privacyVersion = mList.get(0).getVersion();
                            Logger2.info("privacyVersion=" + AccountNavigator.getInstance().privacyVersion);
                        }
                    }
                } else {
                    Logger2.info("获取隐私服务协议历史记录接口，返回数据为空");
                }
            }
        });
    }

    private static void addPrivacyItem(int source, String privacyOrServiceVersion, int operation) {
        // In every caller here, source is 1 for the privacy version and 2 for the service version;
        // the other two numeric arguments are fixed.
        NetworkServiceLocator.getInstance().getService(CloudApi.class).submitPrivacyAgreement(2, source, privacyOrServiceVersion, 1,operation, new Callback2() {
            @Override
            public void onFailure(Throwable error) {
                Logger2.info("请求失败："+error.getLocalizedMessage());
            }

            @Override
            public void onSuccess(String data) {
                ResultCodeBean result = ResponseTextUtils.parseResultCode(data);
                // Only code 200 is logged; other codes and network failures are not retried.
                if (result.getCode() == 200) {
                    Logger2.info("隐私条款添加请求成功：");
                }
            }
        });
    }

    public static PrivacyManager getInstance() {
        // 考虑线程安全并只在必要时进行同步
        if (instance == null) {
            synchronized (PrivacyManager.class) {
                if (instance == null) {
                    instance = new PrivacyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Records operation 1 for both agreements, using the versions last stored by fetchVersion.
     */
    public void submitAll() {
        this.addPrivacyItem(1, AccountNavigator.getInstance().privacyVersion, 1);
        this.addPrivacyItem(2, AccountNavigator.getInstance().serviceVersion, 1);
    }

    @Override
    public void init(@NonNull Context context) {
    }

    @Override
    public void fetchAgreementVersions() {
        // The two requests run independently, so their callbacks may update the fields in either
        // order.
        this.fetchVersion("PRIVACY");
        this.fetchVersion("SERVICE");
    }

    @Override
    public void fixMcc() {
        MccFixer.INSTANCE.fixMcc();
    }

    /**
     * Same pair of submissions as submitAll, but with operation code 7.
     */
    public void submitPrivacyType7() {
        this.addPrivacyItem(1, AccountNavigator.getInstance().privacyVersion, 7);
        this.addPrivacyItem(2, AccountNavigator.getInstance().serviceVersion, 7);

    }

    /**
     * Same pair of submissions as submitAll, but with operation code 2.
     */
    public void submitPrivacyType2() {
        this.addPrivacyItem(1, AccountNavigator.getInstance().privacyVersion, 2);
        this.addPrivacyItem(2, AccountNavigator.getInstance().serviceVersion, 2);
    }

}
