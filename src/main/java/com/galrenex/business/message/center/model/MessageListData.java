/*
 * Models one row of the message list. The same class serves both time entries and message entries,
 * told apart by itemType, which getItemType reports through MultiItemEntity. Static helpers split
 * a combined "date time" string into its two parts and turn a millisecond timestamp into text
 * whose pattern depends on the device language. The two alarm checks classify a message from
 * firstLabel, msgType and secondaryLabel together, so all three must be set before either check is
 * called.
 */
package com.galrenex.business.message.center.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger2;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class MessageListData implements Serializable, MultiItemEntity, QuecBaseModel {

    /**
     * 时间
     */
    public static final int ITEM_TYPE_TIME = 1;

    /**
     * 数据
     */
    public static final int ITEM_TYPE_DATA = 2;

    /**
     * 设备告警消息
     */
    public static final int MSG_TYPE_DEVICE_ALARM = 2;
    /**
     * 设备通知消息
     */
    public static final int MSG_TYPE_DEVICE_NOTIFY = 1;

    /**
     * 系统通知消息
     */
    public static final int MSG_TYPE_SYSTEM_NOTIFY = 4;

    /**
     * 设备故障消息
     */
    public static final int MSG_TYPE_DEVICE_FAULT = 3;

    /**
     * 系统消息
     */
    public static final int FIRST_LABEL_SYSTEM = 1;
    /**
     * 设备
     */
    public static final int FIRST_LABEL_DEVICE = 3;
    /**
     * 智能
     */
    public static final int FIRST_LABEL_INTELLIGENCE = 2;

    /**
     * 短信流量包用量
     */
    public static final int SECONDARY_LABEL_SMS_FLOW_PERCENT = 9;
    /**
     * 短信流量包今日到期
     */
    public static final int SECONDARY_LABEL_SMS_FLOW_EXPIRE = 10;
    /**
     * 短信流量包已过期
     */
    public static final int SECONDARY_LABEL_SMS_FLOW_OVER = 11;

    /**
     * The voice labels 12 to 14 mirror the SMS labels 9 to 11. Both ranges are consecutive and
     * ascending, which the binary searches in the alarm checks rely on.
     */
    public static final int SECONDARY_LABEL_VOICE_FLOW_PERCENT = 12;
    public static final int SECONDARY_LABEL_VOICE_FLOW_EXPIRE = 13;
    public static final int SECONDARY_LABEL_VOICE_FLOW_OVER = 14;

    private long addTime;
    private String automationId;
    private String content;
    private String date;
    private String dk;
    /**
     * Boxed, so unlike the other numeric fields it can be null when no value was set.
     */
    private Long executeId;
    /**
     * firstLabel, msgType and secondaryLabel are long while their constants are int. Comparisons
     * widen the int, so equal values match.
     */
    private long firstLabel;
    private String icon;
    private String id;
    /**
     * Returned by getItemType to choose the row kind. It is 0 until setItemType runs, which
     * matches neither ITEM_TYPE_TIME nor ITEM_TYPE_DATA.
     */
    private int itemType;
    private String logId;
    private long msgType;
    private String pk;
    private boolean isRead;
    private long readTime;
    private long sceneExecuteTime;
    private String sceneName;
    private long secondaryLabel;
    private String target;
    private String targetValue;
    private String time;
    private String title;

    /**
     * Reads the language code of the configuration's locale and logs it. An empty code falls back
     * to zh, so the result is never empty. Locale codes are lowercase, such as en or zh, which is
     * what timeStamp2Date compares against.
     */
    public static String getLanguage(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        Logger2.debug("language=/" + language);
        if (TextUtils.isEmpty(language)) {
            //默认使用中文
            language = "zh";
        }
        return language;
    }

    /**
     * Returns the part before the first space, or null for a null, empty or space-free string. For
     * "a b" the split gives ["a","b"] and "a" comes back, and any text after a second space is
     * dropped. A lone trailing space, as in "a ", leaves one element after split, so the result is
     * also null.
     */
    public static String subData(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }

        String[] split = time.split(" ");
        if (split == null || split.length < 2) {
            return null;
        }

        return split[0];
    }

    /**
     * Same checks as subData, but returns the second element. With two spaces in a row, as in "a
     * b", split yields ["a","","b"] and the result is the empty string.
     */
    public static String subTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }

        String[] split = time.split(" ");
        if (split == null || split.length < 2) {
            return null;
        }

        return split[1];
    }

    /**
     * Formats in the default time zone and locale. Only the zh language code switches to the
     * Chinese year-month-day pattern; every other language keeps the numeric pattern. A new
     * SimpleDateFormat is built on each call, so no formatter instance is shared between calls.
     */
    public static String timeStamp2Date(long millis) {
        String format = "yyyy-MM-dd HH:mm";
        if ("zh".equals(MessageListData.getLanguage(QuecBaseApp.getInstance().getApplicationContext()))) {
            format = "yyyy年MM月dd日 HH:mm";
        }
        return new SimpleDateFormat(format).format(new Date(millis));
    }

    /**
     * True only for a message with the system first label and system-notify type whose
     * secondaryLabel is 9, 10 or 11. Arrays.binarySearch needs the array sorted ascending, as
     * these constants are, and returns a non-negative index only on an exact match. Example:
     * firstLabel 1, msgType 4 and secondaryLabel 10 find index 1 and give true, while
     * secondaryLabel 12 gives a negative insertion point and false.
     */
    public boolean isSmsAlarmMsg() {
        boolean isAlarmMag = false;
        long[] source = {SECONDARY_LABEL_SMS_FLOW_PERCENT, SECONDARY_LABEL_SMS_FLOW_EXPIRE, SECONDARY_LABEL_SMS_FLOW_OVER};
        int binarySearch = Arrays.binarySearch(source, secondaryLabel);
        if (firstLabel == FIRST_LABEL_SYSTEM && msgType == MSG_TYPE_SYSTEM_NOTIFY && binarySearch >= 0) {
            isAlarmMag = true;
        }
        return isAlarmMag;
    }

    /**
     * Same test with the voice labels 12 to 14; the two label ranges don't overlap, so a message
     * can match at most one of the two checks.
     */
    public boolean isVoiceAlarmMsg() {
        boolean isAlarmMag = false;
        long[] source = {SECONDARY_LABEL_VOICE_FLOW_PERCENT, SECONDARY_LABEL_VOICE_FLOW_EXPIRE, SECONDARY_LABEL_VOICE_FLOW_OVER};
        int binarySearch = Arrays.binarySearch(source, secondaryLabel);
        if (firstLabel == FIRST_LABEL_SYSTEM && msgType == MSG_TYPE_SYSTEM_NOTIFY && binarySearch >= 0) {
            isAlarmMag = true;
        }
        return isAlarmMag;
    }


    public long getAddTime() {
        return addTime;
    }

    public String getAutomationId() {
        return automationId;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDk() {
        return dk;
    }

    public Long getExecuteId() {
        return executeId;
    }

    public long getFirstLabel() {
        return firstLabel;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLogId() {
        return logId;
    }

    public long getMsgType() {
        return msgType;
    }

    public String getPk() {
        return pk;
    }

    public boolean isRead() {
        return isRead;
    }

    public long getReadTime() {
        return readTime;
    }

    public long getSceneExecuteTime() {
        return sceneExecuteTime;
    }

    public String getSceneName() {
        return sceneName;
    }

    public long getSecondaryLabel() {
        return secondaryLabel;
    }

    public String getTarget() {
        return target;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAutomationId(String automationId) {
        this.automationId = automationId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDk(String dk) {
        this.dk = dk;
    }

    public void setExecuteId(Long executeId) {
        this.executeId = executeId;
    }

    public void setFirstLabel(long firstLabel) {
        this.firstLabel = firstLabel;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setMsgType(long msgType) {
        this.msgType = msgType;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setRead(boolean read) {
        this.isRead = read;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setSceneExecuteTime(long sceneExecuteTime) {
        this.sceneExecuteTime = sceneExecuteTime;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setSecondaryLabel(long secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
