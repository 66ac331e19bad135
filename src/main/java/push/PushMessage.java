package push;

import java.io.Serializable;

/**
 * Gson target for push payloads. No name mapping is declared, so field names must match the JSON
 * keys exactly, including the underscore-wrapped ids. Only firstLabel is read by AliPushService.
 */
public class PushMessage implements Serializable {
    private String firstLabel;

    private String msgType;

    private String _ALIYUN_NOTIFICATION_ID_;

    private String _ALIYUN_NOTIFICATION_MSG_ID_;

    public String getFirstLabel() {
        return firstLabel;
    }

    public String getMsgType() {
        return msgType;
    }

    public String get_ALIYUN_NOTIFICATION_ID_() {
        return _ALIYUN_NOTIFICATION_ID_;
    }

    public String get_ALIYUN_NOTIFICATION_MSG_ID_() {
        return _ALIYUN_NOTIFICATION_MSG_ID_;
    }

    public void setFirstLabel(String firstLabel) {
        this.firstLabel = firstLabel;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void set_ALIYUN_NOTIFICATION_ID_(String _ALIYUN_NOTIFICATION_ID_) {
        this._ALIYUN_NOTIFICATION_ID_ = _ALIYUN_NOTIFICATION_ID_;
    }

    public void set_ALIYUN_NOTIFICATION_MSG_ID_(String _ALIYUN_NOTIFICATION_MSG_ID_) {
        this._ALIYUN_NOTIFICATION_MSG_ID_ = _ALIYUN_NOTIFICATION_MSG_ID_;
    }
}
