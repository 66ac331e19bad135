/*
 * Supplies the time sync packet under an event-build name, delegating entirely to
 * TimeSyncMessage.ackBuild.
 */
package packet;

import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;

import command.TimeSyncMessage;

/**
 * Time sync the app pushes to a connected device: the same packet that answers the device's own
 * time sync report.
 */
public class EventPacketFactory {

    public static QuecTtlvCommandModel eventBuild() {
        return TimeSyncMessage.ackBuild();
    }
}
