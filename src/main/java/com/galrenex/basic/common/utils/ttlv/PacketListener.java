/*
 * Defines the two callback shapes a packet slicer reports through: one takes every complete
 * command in a single method, the other routes transparent packets and commands to separate
 * methods; both carry failures as a text message.
 */
package com.galrenex.basic.common.utils.ttlv;

import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvTransparentModel;

/**
 * Receivers of the packets DecodeTools cuts from a byte stream.
 */
public interface PacketListener {

    /**
     * For slicePackets: one call per complete command, or an error text.
     */
    interface ResponseCallback {
        void onResponse(QuecTtlvCommandModel model);

        void onError(String error);
    }

    /**
     * For slicePacketsWithListener: transparent packets (cmd 0x24) and commands come apart.
     */
    interface TransparentListener {
        void onTransparent(QuecTtlvTransparentModel model);

        void onCommand(QuecTtlvCommandModel model);

        void onError(String error);
    }
}
