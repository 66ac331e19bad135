/*
 * Renders each WaitUpgradeDevice as a row with icon, name, version, description and a progress
 * button whose look follows the device's status code. convert picks one of four branches:
 * upgrading shows live percent, success holds 100% and later switches to a finished look, failed
 * shows update, retry or fail text, and any other status shows the plain update button. The
 * success switch runs on a delayed post, so the progress bar is tagged with its device to detect a
 * row rebound in the meantime. Taps on the progress button reach the host through the adapter's
 * child-click listener.
 */
package com.galrenex.business.ota.upgrade.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.business.ota.upgrade.R;
import com.galrenex.business.ota.upgrade.bean.WaitUpgradeDevice;

import java.util.Locale;

import app.theme.ColorStateListHelper;

public class WaitUpgradeDeviceAdapter extends BaseQuickAdapter<WaitUpgradeDevice, BaseViewHolder> {

    public WaitUpgradeDeviceAdapter(int layoutResId) {
        super(layoutResId);
        // Registered in this constructor, which the no-argument one also runs, so every instance
        // reports taps on the progress button.
        addChildClickViewIds(R.id.rl_progress);
    }

    public WaitUpgradeDeviceAdapter() {
        this(R.layout.quec_ota_upgrade_item_upgrade_device);

    }

    /**
     * Puts the row in its finished state: empty bar, grey button, "updated" text; called only from
     * the delayed success callback.
     */
    private void resetProgress(ProgressBar progressBar, BaseViewHolder holder) {
        progressBar.setProgress(0);
        holder.setTextColorRes(R.id.tv_upgrade, com.galrenex.ui.config.R.color.W3);
        holder.setText(R.id.tv_upgrade, getContext().getString(R.string.quec_ota_updated));
        holder.setBackgroundResource(R.id.rl_progress, R.drawable.quec_ota_upgrade_bg_grey_button);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WaitUpgradeDevice device) {

        if (!TextUtils.isEmpty(device.getProductIcon())) {
            ImageLoader.loadImage(getContext(), holder.getView(R.id.img_device_icon), device.getProductIcon(), com.galrenex.ui.config.R.mipmap.quec_device_icon);
        } else {
            ((ImageView)holder.getView(R.id.img_device_icon)).setImageResource(com.galrenex.ui.config.R.mipmap.quec_device_icon);
        }
        holder.setText(R.id.tv_device_name, device.getDeviceName());
        holder.setText(R.id.tv_version, getContext().getString(R.string.quec_ota_device_version) + ": " + device.getVersion());
        holder.setText(R.id.tv_introduction, getContext().getString(R.string.quec_ota_device_version_info) + ": " + device.getDesc());

        ProgressBar progressBar = holder.getView(R.id.progressBar);
        // Rewritten on every bind so the delayed success callback can compare it with its own
        // device and skip a row that now shows another one.
        progressBar.setTag(R.id.progressBar, device);
        // Status 1, or status 0 once the user has confirmed, counts as upgrading.
        if (device.getDeviceStatus() == 1 || (device.getUserConfirmStatus() == 1 && device.getDeviceStatus() == 0)) {
            // upgrading status
            Float progress = device.getProgress();
            progressBar.setProgressTintList(ColorStateListHelper.getTintList());
            progressBar.setProgress(progress.intValue());
            holder.setTextColorRes(R.id.tv_upgrade, com.galrenex.ui.config.R.color.M0);
            // Truncates to one decimal instead of rounding: 45.67 becomes 456.7, then 456, then
            // 45.6, giving "45.6%"; 50.0 stays whole and prints "50%".
            float progressTmp = ((int)(progress * 10)) / 10f;
            // Locale.US keeps the decimal separator a dot whatever the device locale is.
            String progressStr = progressTmp == ((int)progressTmp) ?
                    String.format(Locale.US, "%d%s", ((int)progressTmp), "%")
                    : String.format(Locale.US, "%.1f%s", progressTmp, "%");
            holder.setText(R.id.tv_upgrade, progressStr);
            holder.setBackgroundResource(R.id.rl_progress, R.drawable.quec_ota_upgrade_bg_button);
        } else if (device.getDeviceStatus() == 2) {
            // upgrade success status
            holder.setText(R.id.tv_upgrade, "100%");
            progressBar.setProgress(100);
            // Holds 100% for one second, then resetProgress switches the row to its finished look
            // if the holder still shows this device.
            progressBar.postDelayed(() -> {
                if (progressBar.getTag(R.id.progressBar) == device && device.getDeviceStatus() == 2) {
                    resetProgress(progressBar, holder);
                }
            }, 1000);
        } else if (device.getDeviceStatus() == 3 || device.getDeviceStatus() == 5) {
            // upgrade failed status
            progressBar.setProgress(0);
            if (device.getDeviceStatus() == 5) {
                holder.setTextColorRes(R.id.tv_upgrade, com.galrenex.ui.config.R.color.M4);
                holder.setText(R.id.tv_upgrade, getContext().getString(R.string.quec_upgrade_fail));
                holder.setBackgroundResource(R.id.rl_progress, R.drawable.quec_ota_upgrade_bg_transparent_button);
            } else {
                holder.setTextColorRes(R.id.tv_upgrade, com.galrenex.ui.config.R.color.M0);
                holder.setBackgroundResource(R.id.rl_progress, R.drawable.quec_ota_upgrade_bg_button);
                // isNotFirstLoad true shows the update label, false shows retry.
                if(device.isNotFirstLoad()) {
                    holder.setText(R.id.tv_upgrade, getContext().getString(R.string.quec_ota_update));
                } else {
                    holder.setText(R.id.tv_upgrade, getContext().getString(com.galrenex.ui.config.R.string.quec_retry));
                }
            }
        } else {
            // Reached for any status not handled above, such as 0 before the user confirms, and
            // resets the bar so a recycled row shows no stale progress.
            progressBar.setProgress(0);
            // default status
            holder.setTextColorRes(R.id.tv_upgrade, com.galrenex.ui.config.R.color.M0);
            holder.setText(R.id.tv_upgrade, getContext().getString(R.string.quec_ota_update));
            if (device.getDeviceStatus() == 3) {
                holder.setText(R.id.tv_upgrade, getContext().getString(com.galrenex.ui.config.R.string.quec_retry));
            }
            holder.setBackgroundResource(R.id.rl_progress, R.drawable.quec_ota_upgrade_bg_button);
        }
    }
}
