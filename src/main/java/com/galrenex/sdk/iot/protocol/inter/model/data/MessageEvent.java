/*
 * Carries one MessageModel inside a QuecBaseModel through its public model field.
 */
package com.galrenex.sdk.iot.protocol.inter.model.data;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class MessageEvent  implements QuecBaseModel {
    public MessageModel model;

    public MessageEvent(MessageModel messageModel) {
        this.model = messageModel;
    }
}
