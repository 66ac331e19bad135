/*
 * Turns automation log models into list rows. toAutoLogDataList walks the models in the given
 * order and inserts a date row before each entry whose day differs from the one before. It takes
 * the last date of the previous page, so a page that continues the same day gets no repeated
 * header. toAutoLogData fills one row and copies each log detail into a device action entry.
 */
package converter;

import com.galrenex.business.automate.log.bean.AutoLogData;
import com.galrenex.sdk.automate.api.model.QuecAutoLogDataModel;
import com.galrenex.sdk.automate.api.model.QuecAutoProductTSLModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import device.action.DeviceActionInfo;

/**
 * 自动化执行日志转换为列表数据：按日期分组（日期行 + 日志行），日志行带执行的动作
 */
public final class AutoLogConverter {

    private AutoLogConverter() {
    }

    /**
     * 一条日志转为日志行；executionId 取 logId，用作下一页的 lastLogId
     */
    public static AutoLogData toAutoLogData(QuecAutoLogDataModel model) {
        AutoLogData data = new AutoLogData();
        data.setItemType(AutoLogData.ITEM_TYPE_DATA);
        data.setName(model.getName());
        // A new formatter is created on each call. It formats the epoch milliseconds in the
        // default time zone as hour and minute, for example 13:05.
        data.setTime(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(model.getTime())));
        data.setDate(dateOf(model.getTime()));
        data.setResultType(model.getResult());
        data.setExecutionId(model.getLogId());
        List<DeviceActionInfo> actions = new ArrayList<>();
        // Missing details give an empty action list, never null.
        if (model.getLogDetails() != null) {
            for (QuecAutoLogDataModel.QuecLogDetails detail : model.getLogDetails()) {
                DeviceActionInfo info = new DeviceActionInfo();
                info.setDeviceName(detail.getActionName());
                info.setType(detail.getType());
                info.setActionResult(detail.getResult());
                QuecAutoProductTSLModel action = detail.getAction();
                // Without an action, only the device name, type and result are filled.
                if (action != null) {
                    info.setActionName(action.getName());
                    info.setSubName(action.getSubName());
                    info.setDataType(action.getDataType());
                    info.setValue(action.getValue());
                    info.setUnit(action.getUnit());
                }
                actions.add(info);
            }
        }
        data.setList(actions);
        return data;
    }

    /**
     * 日期变化处插入日期行；lastDate 为上一页最后一条的日期，同一天不重复插入
     */
    public static List<AutoLogData> toAutoLogDataList(List<QuecAutoLogDataModel> models, String lastDate) {
        List<AutoLogData> list = new ArrayList<>();
        // With no previous date, the first entry always gets a date row.
        String previous = lastDate == null ? "" : lastDate;
        for (QuecAutoLogDataModel model : models) {
            AutoLogData data = toAutoLogData(model);
            // Only neighbouring entries are compared, so the input must already be grouped by day
            // to get one header per day. For days A, A, B with lastDate A, the rows are log, log,
            // header B, log.
            if (!data.getDate().equals(previous)) {
                AutoLogData header = new AutoLogData();
                header.setItemType(AutoLogData.ITEM_TYPE_TIME);
                header.setDate(data.getDate());
                list.add(header);
                previous = data.getDate();
            }
            list.add(data);
        }
        return list;
    }

    /**
     * Formats in the default time zone and locale, so the same log can fall on another day on a
     * phone in another zone.
     */
    private static String dateOf(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
