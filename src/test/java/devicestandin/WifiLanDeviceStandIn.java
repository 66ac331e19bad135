/*
 * Adds what a Wi-Fi switch does to the network link, and counts the app's logins. A successful
 * switch to an access point marked as off this LAN closes the device's sockets. A failed switch,
 * or one to an access point on this LAN, keeps them open.
 */
package devicestandin;

import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;

/**
 * A Wi-Fi device on the LAN that knows its own network (see {@link TtlvDevice}); joining an access point of another
 * network takes it off this LAN.
 */
public class WifiLanDeviceStandIn extends LanDeviceStandIn {
    /** Successful logins of the app, one per channel it opened. */
    public volatile int logins;

    public WifiLanDeviceStandIn(String pk, String dk, String authKey) {
        super(pk, dk, authKey);
    }

    @Override
    public WifiLanDeviceStandIn accessPoint(String name, long rssi, String password, boolean onThisLan) {
        super.accessPoint(name, rssi, password, onThisLan);
        return this;
    }

    @Override
    public WifiLanDeviceStandIn joined(String name) {
        super.joined(name);
        return this;
    }

    @Override
    protected void onSwitched(Object[] ap, boolean joined) throws Exception {
        // ap[2] is the onThisLan flag. Joining an access point on this LAN keeps the sockets open,
        // so the app can reconnect.
        if (joined && !(Boolean) ap[2]) {
            stop();
        }
    }

    @Override
    protected void onCommand(QuecTtlvCommandModel command) throws Exception {
        super.onCommand(command);
        // Checked after super.onCommand, so loginResult already holds this login's result.
        if (command.getCmd() == 0x7034 && loginResult == 0) {
            logins++;
        }
    }
}
