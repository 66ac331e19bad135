package devicestandin;

import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A Wi-Fi device on the LAN that knows its own network: it answers the status read (0x0031, with its SSID and
 * signal), lists the access points it sees (0x7051, answered by the 0x7053 list report) and, told to switch
 * (0x7055), joins that access point when the password is right (else it stays where it is). Joining an access point
 * of another network takes it off this LAN.
 */
public class WifiLanDeviceStandIn extends LanDeviceStandIn {
    /** The access points around the device: SSID to {signal (dBm), password, on the phone's LAN}. */
    private final Map<String, Object[]> accessPoints = new LinkedHashMap<>();
    public volatile String ssid;
    /** Successful logins of the app, one per channel it opened. */
    public volatile int logins;

    public WifiLanDeviceStandIn(String pk, String dk, String authKey) {
        super(pk, dk, authKey);
    }

    public WifiLanDeviceStandIn accessPoint(String name, long rssi, String password, boolean onThisLan) {
        accessPoints.put(name, new Object[]{rssi, password, onThisLan});
        return this;
    }

    public WifiLanDeviceStandIn joined(String name) {
        ssid = name;
        return this;
    }

    @Override
    protected void onCommand(QuecTtlvCommandModel command) throws Exception {
        super.onCommand(command);
        switch (command.getCmd()) {
            case 0x7034:
                if (loginResult == 0) {
                    logins++;
                }
                break;
            case 0x0031: { // status: signal (3) and SSID (8)
                List<TTLVData> status = new ArrayList<>();
                status.add(new TTLVData<>(3, 2, (Long) accessPoints.get(ssid)[0]));
                status.add(new TTLVData<>(8, 3, ssid.getBytes(StandardCharsets.UTF_8)));
                reply(command, 0x0032, status);
                break;
            }
            case 0x7051: { // AP list: acked, then reported as one struct (4) of SSID, BSSID, signal
                reply(command, 0x7052, new ArrayList<>());
                List<TTLVData> aps = new ArrayList<>();
                int n = 0;
                for (Map.Entry<String, Object[]> ap : accessPoints.entrySet()) {
                    List<TTLVData> fields = new ArrayList<>();
                    fields.add(new TTLVData<>(1, 3, ap.getKey().getBytes(StandardCharsets.UTF_8)));
                    fields.add(new TTLVData<>(2, 3, String.format("02:00:00:00:00:%02x", ++n).getBytes(StandardCharsets.UTF_8)));
                    fields.add(new TTLVData<>(3, 2, (Long) ap.getValue()[0]));
                    aps.add(new TTLVData<>(n, 4, fields));
                }
                report(0x7053, payload(4, 4, aps));
                break;
            }
            case 0x7055: { // switch: SSID (1) and password (5)
                String name = null;
                String password = "";
                for (TTLVData item : command.getPayloads()) {
                    if (item.getId() == 1) {
                        name = new String((byte[]) item.getData(), StandardCharsets.UTF_8);
                    } else if (item.getId() == 5 && item.getData() != null) {
                        password = new String((byte[]) item.getData(), StandardCharsets.UTF_8);
                    }
                }
                reply(command, 0x7056, new ArrayList<>());
                Object[] ap = accessPoints.get(name);
                if (ap != null && ap[1].equals(password)) {
                    ssid = name;
                    if (!(Boolean) ap[2]) {
                        stop();
                    }
                }
                break;
            }
            default:
        }
    }
}
