/*
 * Builds one multi-line string from a list of firmware component versions, taking either the
 * target or the current version according to the flag and labelling each line with a string
 * resource chosen by the component type.
 */
package formatter;

import android.content.Context;
import android.text.TextUtils;

import com.galrenex.business.ota.upgrade.R;
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo;

import java.util.List;

/**
 * 固件组件版本文字：每个组件一行，模组（comType 0）写作 "模组: 版本"，其余写作 "MCU 组件号: 版本"
 */
public final class OtaVersionFormatter {

    private OtaVersionFormatter() {
    }

    /**
     * @param useTargetVersion true 时取目标版本 tver（升级后），false 时取当前版本 cver
     */
    public static String formatVersions(Context context, List<QuecOtaInfo.ComVer> comVerList, boolean useTargetVersion) {
        StringBuilder builder = new StringBuilder();
        // A null list gives an empty string, and so does an empty list, since the loop never runs.
        if (comVerList == null) {
            return "";
        }
        for (QuecOtaInfo.ComVer comVer : comVerList) {
            String version = useTargetVersion ? comVer.getTver() : comVer.getCver();
            // The newline goes before every line but the first, so there is no trailing newline.
            if (builder.length() > 0) {
                builder.append('\n');
            }
            if (comVer.getComType() == 0) {
                builder.append(context.getString(R.string.quec_ota_module));
            } else {
                builder.append(context.getString(R.string.quec_ota_mcu));
                // An empty or null comNo leaves just the label, e.g. "label: 1.2" rather than
                // "label 3: 1.2".
                if (!TextUtils.isEmpty(comVer.getComNo())) {
                    builder.append(' ').append(comVer.getComNo());
                }
            }
            // A null version leaves the line ending in ": ".
            builder.append(": ").append(version == null ? "" : version);
        }
        return builder.toString();
    }
}
