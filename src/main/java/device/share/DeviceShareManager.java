/*
 * Gathers device sharing and group sharing behind one lazily created singleton: creating shares,
 * listing the users a thing is shared with, revoking or removing shares, and opening a Matter
 * pairing window. Device calls go to DeviceShareService and group calls go to GroupApi. The list
 * calls turn the returned models into SharePerson objects before answering the caller. Every
 * result, success or error, reaches the caller only through the QuecCallback it passed in.
 */
package device.share;

import app.group.api.GroupApi;

import android.content.Context;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.OpenCommissioningCallback;

import com.galrenex.app.device.bean.QuecShareUserModel;
import com.galrenex.app.device.deviceservice.DeviceShareService;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecMatterMeta;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.device.share.bean.CreateGroupShare;
import com.galrenex.business.device.share.bean.CreateShare;
import com.galrenex.business.device.share.bean.SharePerson;
import com.galrenex.sdk.group.bean.QuecGroupShareInfoBean;
import com.galrenex.sdk.matter.client.MatterClient;
import com.galrenex.sdk.matter.manager.MatterManager;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class DeviceShareManager {

    private DeviceShareManager() {

    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * makes that creation happen exactly once across threads.
     */
    private static final class InstanceHolder {
        final static DeviceShareManager INSTANCE = new DeviceShareManager();
    }

    public static DeviceShareManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 创建分享
     */
    public void createShare(CreateShare createShare, final QuecCallback<String> callback) {
        // dk is passed before pk here, while getShareList passes pk first to getShareUserList. The
        // wrapping callback only forwards the service result unchanged.
        DeviceShareService.INSTANCE.shareDevice(createShare.getDk(), createShare.getPk(),
                createShare.getAcceptingExpireAt(), createShare.getCoverMark(),
                false,
                createShare.getSharingExpireAt(),
                new QuecCallback<String>() {

                    @Override
                    public void onResult(QuecResult<String> result) {
                        callback.onResult(result);
                    }
                });
    }

    public void createGroupShare(CreateGroupShare createGroupShare, QuecCallback<String> callback) {
        // Argument order differs from createShare: the cover mark comes last, after the sharing
        // expiry.
        GroupApi.INSTANCE.createGroupShare(createGroupShare.getGroupId(),
                createGroupShare.getAcceptingExpireAt(),
                false,
                createGroupShare.getSharingExpireAt(),
                createGroupShare.getCoverMark(), callback);
    }

    /**
     * 获得分享列表
     */
    public void getShareList(String dk, String pk, final QuecCallback<List<SharePerson>> callback) {
        // The caller gets SharePerson objects, not the service models; convertSharePersons does
        // the conversion and answers the callback.
        DeviceShareService.INSTANCE.getShareUserList(pk, dk, new QuecCallback<List<QuecShareUserModel>>() {
            @Override
            public void onResult(QuecResult<List<QuecShareUserModel>> result) {
                convertSharePersons(callback, result);
            }
        });
    }

    public void getGroupShareList(String groupId, QuecCallback<List<SharePerson>> callback) {
        GroupApi.INSTANCE.getGroupShares(groupId, new QuecCallback<List<QuecGroupShareInfoBean>>() {
            @Override
            public void onResult(QuecResult<List<QuecGroupShareInfoBean>> result) {
                convertGroupSharePersons(callback, result);
            }
        });
    }

    /**
     * 撤销一个分享用户
     */
    public void revokeShare(String shareCode, final QuecCallback<Unit> callback) {
        // The callback is handed straight to the service, so the caller receives its Unit result
        // as is.
        DeviceShareService.INSTANCE.cancelShareByOwner(shareCode, callback);
    }

    public void removeShare(String groupId, QuecCallback<Unit> callback) {
        // The given id goes unchanged to GroupApi.deleteShare, which answers the callback
        // directly.
        GroupApi.INSTANCE.deleteShare(groupId, callback);
    }

    public void openPairingWindow(Context context, QuecMatterMeta shareInfo, QuecCallback<String> callback) {
        SecureRandom secureRandom = new SecureRandom();
        long randomPinCode;
        // draw again when the random PIN is rejected
        do {
            // nextInt(99999997) gives 0 to 99999996, so adding 1 yields a PIN from 1 to 99999997.
            // Any value MatterManager.checkPinCode rejects is drawn again until one passes.
            randomPinCode = secureRandom.nextInt(99999997) + 1;
        } while (!MatterManager.checkPinCode(randomPinCode));
        MatterClient matterClient = MatterClient.getInstance();
        ChipDeviceController deviceController = matterClient.getDeviceController();
        // Opens the window on the node from shareInfo, with its discriminator cast to int and the
        // PIN drawn above. On success only the QR code is returned and the manual pairing code is
        // dropped; on error the status becomes the result code.
        deviceController.openPairingWindowWithPINCallback(
                shareInfo.nodeId,
                900,
                (int) shareInfo.discriminator,
                randomPinCode,
                new OpenCommissioningCallback() {
                    @Override
                    public void onError(int status, long deviceId) {
                        callback.onResult(new QuecResult<>(false, null, status));
                    }

                    @Override
                    public void onSuccess(long deviceId, String manualPairingCode, String qrCode) {
                        callback.onResult(new QuecResult<>(true, qrCode));
                    }
                });
    }

    /**
     * Entries missing either share info or user info are skipped, so the list can be shorter than
     * the server's. An empty server list still gives a successful empty result.
     */
    private static void convertSharePersons(QuecCallback callback, QuecResult<List<QuecShareUserModel>> result) {
        if (result.isSuccess()) {
            List<QuecShareUserModel> shareModels = result.getData();
            List<SharePerson> sharePersons = new ArrayList<>();
            for (QuecShareUserModel model : shareModels) {
                QuecShareUserModel.QuecShareUserShareInfoModel shareInfo = model.getShareInfo();
                QuecShareUserModel.QuecShareUserInfoModel userInfo = model.getUserInfo();
                if (shareInfo != null && userInfo != null) {
                    sharePersons.add(new SharePerson(userInfo.getHeadimg(), userInfo.getPhone(),
                            shareInfo.getShareCode(), userInfo.getEmail(), userInfo.getNikeName()));
                }
            }
            callback.onResult(new QuecResult<>(true, sharePersons));
        } else {
            // Failures keep their error details through newErrorInstance instead of being
            // converted.
            callback.onResult(result.newErrorInstance());
        }
    }

    /**
     * Unlike convertSharePersons, this copies every entry without skipping any, reads user and
     * share info directly, and sets no nickname.
     */
    private static void convertGroupSharePersons(QuecCallback callback, QuecResult<List<QuecGroupShareInfoBean>> result) {
        if (result.isSuccess()) {
            List<QuecGroupShareInfoBean> shareModels = result.getData();
            List<SharePerson> sharePersons = new ArrayList<>();
            for (QuecGroupShareInfoBean model : shareModels) {
                SharePerson person = new SharePerson();
                person.setEmail(model.getUserInfo().getEmail());
                person.setHeadImage(model.getUserInfo().getHeadimg());
                person.setPhone(model.getUserInfo().getPhone());
                person.setShareCode(model.getShareInfo().getShareCode());
                sharePersons.add(person);
            }
            callback.onResult(new QuecResult<>(true, sharePersons));
        } else {
            callback.onResult(result.newErrorInstance());
        }
    }
}
