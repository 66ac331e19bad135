/*
 * Loads the list of component versions for one product. loadIntent takes pk and dk from the extras
 * and then calls loadVersions, which shows loading and checks the network. The repository is
 * queried only when the check finds a connection. Versions are posted to versionListLiveData, and
 * network problems are posted to loadingLiveData4.
 */
package com.galrenex.business.ota.upgrade.ui.singleVersion;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.ota.upgrade.repo.OtaInfoRepository;
import com.galrenex.oem.config.utils.NetworkUtil;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo;

import java.util.List;

public class SingleVersionViewModel extends QuecBaseViewModel {

    private final OtaInfoRepository otaRepository;
    public String productDk;
    public String productPk;

    public MutableLiveData<List<QuecOtaInfo.ComVer>> versionListLiveData;
    /**
     * Offline flag: true when no network is found, or when the request fails with a timeout or an
     * unresolved host; reset to false once a connection is found.
     */
    public MutableLiveData<Boolean> loadingLiveData4 = new MutableLiveData<>(false);

    public SingleVersionViewModel() {
        otaRepository = new OtaInfoRepository("SingleVersionViewModel");
        versionListLiveData = new MutableLiveData();
    }

    private void onVersionResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess() && result.getData() != null) {
            versionListLiveData.postValue((List) result.getData());
        } else if (result.getMsg().equals("timeout") || result.getMsg().contains("Unable to resolve host")) {
            loadingLiveData4.postValue(true);
        }
    }

    private void onNetworkChecked(boolean hasNetwork) {
        if (hasNetwork) {
            otaRepository.getComVersions(productPk, productDk, result -> this.onVersionResult(result));
        } else {
            setLoading(false);
        }
        // Posted on both branches, so an online result clears the offline flag before the versions
        // arrive.
        loadingLiveData4.postValue(!hasNetwork);
    }


    public void loadVersions() {
        setLoading(true);
        NetworkUtil.getCurrentNetworkStatus(aBoolean -> {
            onNetworkChecked(aBoolean);
        }, QuecBaseApp.getInstance());
    }



    public void loadIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            this.productDk = bundle.getString("quec_ota_upgrade_product_dk");
            this.productPk = bundle.getString("quec_ota_upgrade_product_pk");
        }
        // This call sits outside the bundle check, so versions are requested even without extras,
        // using whatever pk and dk were set before, possibly null.
        loadVersions();
    }

}
