/*
 * Implements the device half of the TTLV protocol shared by the BLE and LAN test devices.
 * Subclasses push incoming bytes into onBytes and supply sendFrame; this class decodes commands,
 * dispatches them in onCommand and sends every reply through one encoder. A correct login switches
 * both encoder and decoder to AES, keyed with the auth key and using the device's random as IV;
 * resetLink puts them back to plain for a new link. Other commands are recorded and act on shared
 * state: stored data points, the access point table and the current SSID. Tests set up that state
 * with accessPoint and joined.
 */
package devicestandin;

import android.util.Base64;

import com.galrenex.basic.common.utils.AesUtils;
import com.galrenex.basic.common.utils.ttlv.DecodeTools;
import com.galrenex.basic.common.utils.ttlv.PacketListener;
import com.galrenex.basic.common.utils.ttlv.TtlvEncoder;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device side of the TTLV channel, for tests: login (random, proof checked with the auth key,
 * then AES on both sides), heartbeat, version, data point writes (stored, acked) and reads
 * (answered from what is stored), and reports. Transports (LAN, BLE) carry its frames. A Wi-Fi device knows its
 * network: it answers the status read (0x0031, with its SSID and signal), lists the access points it sees (0x7051,
 * answered by the 0x7053 list report) and, told to switch (0x7055), joins that access point when the password is
 * right (else it stays where it is).
 */
public abstract class TtlvDevice {
    public final String pk;
    public final String dk;
    public final String authKey;
    /** Every command the device received after login, decrypted. */
    public final List<QuecTtlvCommandModel> received = new CopyOnWriteArrayList<>();
    /** The device's data points, by id. */
    public final Map<Integer, Object> properties = new ConcurrentHashMap<>();
    /**
     * -1 until a login proof arrives; then 0 means accepted, 1 a wrong proof and 2 unbound.
     */
    public volatile int loginResult = -1;
    /** When set, the device answers a correct login with 2: it was reset and is no longer bound. */
    public volatile boolean unbound;

    /** The access points around the device: SSID to {signal (dBm), password, on the phone's LAN}. */
    protected final Map<String, Object[]> accessPoints = new LinkedHashMap<>();
    /**
     * The status read looks this SSID up in accessPoints, so it must name an access point added
     * with accessPoint before 0x0031 arrives.
     */
    public volatile String ssid;

    /**
     * Fixed per instance: every login hands out the same random, and it also serves as the AES IV.
     */
    private final String random = "r4nd0m-" + Long.toHexString(System.nanoTime()).substring(0, 9);
    /**
     * Volatile because resetLink replaces encoder and decoder from a transport thread while send
     * and onBytes may run on others.
     */
    private volatile TtlvEncoder encoder = new TtlvEncoder();
    private volatile DecodeTools decoder = new DecodeTools();

    protected TtlvDevice(String pk, String dk, String authKey) {
        this.pk = pk;
        this.dk = dk;
        this.authKey = authKey;
    }

    /**
     * rssi is boxed as a Long, which the status read and the AP list cast ap[0] back to.
     */
    public TtlvDevice accessPoint(String name, long rssi, String password, boolean onThisLan) {
        accessPoints.put(name, new Object[]{rssi, password, onThisLan});
        return this;
    }

    public TtlvDevice joined(String name) {
        ssid = name;
        return this;
    }

    /** After a switch command: whether the device joined the access point (ap: null when it sees none of that name). */
    protected void onSwitched(Object[] ap, boolean joined) throws Exception {
    }

    /** Carries one frame to the app. */
    protected abstract void sendFrame(byte[] frame) throws Exception;

    /** A new link: plain frames until the next login. */
    protected void resetLink() {
        // Fresh instances drop the previous link's key and any half-received frame.
        encoder = new TtlvEncoder();
        decoder = new DecodeTools();
    }

    /** Bytes from the app, as they arrive (partial frames are kept until complete). */
    protected void onBytes(byte[] bytes) {
        // The decoder buffers incomplete frames across calls and calls back once per complete
        // command; decode errors are ignored.
        decoder.slicePackets(bytes, new PacketListener.ResponseCallback() {
            @Override
            public void onResponse(QuecTtlvCommandModel model) {
                try {
                    onCommand(model);
                } catch (Exception e) {
                    // A failing handler is printed, not rethrown, so later commands in the same
                    // bytes are still handled.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /** Sends a report (e.g. a data point change) to the app. */
    public void report(int cmd, List<TTLVData> payloads) throws Exception {
        QuecTtlvCommandModel model = new QuecTtlvCommandModel();
        model.setCmd(cmd);
        model.setPayloads(payloads);
        // Unlike reply, no packet id is copied, because a report answers no request.
        send(model);
    }

    protected void onCommand(QuecTtlvCommandModel command) throws Exception {
        switch (command.getCmd()) {
            case 0x7032: // login: hand out the random
                // Login step one hands out the random as UTF-8 text with id 1.
                reply(command, 0x7033, payload(1, 3, random.getBytes(StandardCharsets.UTF_8)));
                return;
            case 0x7034: { // the random back, encrypted with the auth key
                byte[] key = Base64.decode(authKey, Base64.DEFAULT);
                // The expected proof is the random encrypted with the Base64-decoded auth key,
                // with the random also as IV.
                byte[] expected = AesUtils.encrypt(random.getBytes(StandardCharsets.UTF_8), key, random);
                byte[] proof = (byte[]) command.getPayloads().get(0).getData();
                // The proof is checked first: a wrong proof gives 1 even when unbound, and a right
                // one gives 2 when unbound, else 0.
                loginResult = !Arrays.equals(expected, proof) ? 1 : unbound ? 2 : 0;
                // The result is sent before encryption is enabled, so this reply is still plain.
                reply(command, 0x7035, payload(3, 2, (long) loginResult));
                // Only a 0 result turns encryption on; results 1 and 2 leave the link plain.
                if (loginResult == 0) {
                    encoder.setKey(key);
                    encoder.setIv(random);
                    encoder.enableEncryption();
                    decoder.setKey(key);
                    decoder.setIv(random);
                    decoder.enableEncryption();
                }
                return;
            }
            case 0x7037: // heartbeat
                reply(command, 0x7038, new ArrayList<>());
                return;
            default:
        }
        // Login and heartbeat commands returned above, so received holds only the other commands,
        // in arrival order.
        received.add(command);
        switch (command.getCmd()) {
            case 0x7039: // heartbeat settings: accepted
                reply(command, 0x703A, payload(3, 2, 0L));
                break;
            case 0x7040: { // version: one module and the protocol version
                List<TTLVData> module = new ArrayList<>();
                module.add(new TTLVData<>(1, 3, "wifi".getBytes(StandardCharsets.UTF_8)));
                module.add(new TTLVData<>(2, 3, "1.0.2".getBytes(StandardCharsets.UTF_8)));
                module.add(new TTLVData<>(3, 2, 1L));
                List<TTLVData> modules = new ArrayList<>();
                // Type 4 nests a list of TTLVData: the reply holds a list of modules, and each
                // module holds its name, version and a number.
                modules.add(new TTLVData<>(1, 4, module));
                List<TTLVData> payloads = new ArrayList<>();
                payloads.add(new TTLVData<>(1, 4, modules));
                payloads.add(new TTLVData<>(2, 3, "2.0".getBytes(StandardCharsets.UTF_8)));
                payloads.add(new TTLVData<>(3, 2, 7L));
                reply(command, 0x7041, payloads);
                break;
            }
            case 17: { // read: answer the asked ids from what is stored
                List<TTLVData> values = new ArrayList<>();
                for (TTLVData asked : command.getPayloads()) {
                    Object value = properties.get(asked.getId());
                    if (value != null) {
                        // A Boolean goes with type 1 when true and type 0 when false; anything
                        // else goes with type 2. Ids with nothing stored are left out, so reading
                        // only unknown ids gets an empty answer.
                        values.add(new TTLVData<>(asked.getId(), value instanceof Boolean ? ((Boolean) value ? 1 : 0) : 2, value));
                    }
                }
                reply(command, 18, values);
                break;
            }
            case 19: // write: store and ack with the result (id 1, 0 = done), as the app's SendMonitor reads it
                for (TTLVData item : command.getPayloads()) {
                    // A write replaces values by id, keeping whatever data object the decoder
                    // produced, and a later read sends them back.
                    properties.put(item.getId(), item.getData());
                }
                reply(command, 0x7036, payload(1, 2, 0L));
                break;
            case 0x0031: { // status: signal (3) and SSID (8)
                List<TTLVData> status = new ArrayList<>();
                // The signal comes from the current SSID's entry in accessPoints.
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
                    // BSSIDs are built from the 1-based position, so the second access point gets
                    // 02:00:00:00:00:02; the same n is also its struct id.
                    fields.add(new TTLVData<>(2, 3, String.format("02:00:00:00:00:%02x", ++n).getBytes(StandardCharsets.UTF_8)));
                    fields.add(new TTLVData<>(3, 2, (Long) ap.getValue()[0]));
                    aps.add(new TTLVData<>(n, 4, fields));
                }
                // The ack goes first, and the list follows as a separate report under id 4, type
                // 4.
                report(0x7053, payload(4, 4, aps));
                break;
            }
            case 0x7055: { // switch: SSID (1) and password (5)
                String name = null;
                // The password defaults to empty, so a switch with no password, or with null data
                // in id 5, joins only an access point stored with an empty password.
                String password = "";
                for (TTLVData item : command.getPayloads()) {
                    if (item.getId() == 1) {
                        name = new String((byte[]) item.getData(), StandardCharsets.UTF_8);
                    } else if (item.getId() == 5 && item.getData() != null) {
                        password = new String((byte[]) item.getData(), StandardCharsets.UTF_8);
                    }
                }
                // The ack goes out before the outcome is known, so onSwitched reports the outcome
                // as a separate message.
                reply(command, 0x7056, new ArrayList<>());
                Object[] ap = accessPoints.get(name);
                // The device joins only when the name is known and the password matches. Otherwise
                // ssid is unchanged, and ap is null for an unknown name.
                boolean joins = ap != null && ap[1].equals(password);
                if (joins) {
                    ssid = name;
                }
                onSwitched(ap, joins);
                break;
            }
            default:
        }
    }

    /**
     * Wraps one TTLV item in a list, which is the shape reply and report take.
     */
    protected static List<TTLVData> payload(int id, int type, Object data) {
        List<TTLVData> payloads = new ArrayList<>();
        payloads.add(new TTLVData<>(id, type, data));
        return payloads;
    }

    protected void reply(QuecTtlvCommandModel request, int cmd, List<TTLVData> payloads) throws Exception {
        QuecTtlvCommandModel model = new QuecTtlvCommandModel();
        model.setCmd(cmd);
        // The request's packet id is copied so the app can match the reply to its request.
        model.setPacketID(request.getPacketID());
        model.setPayloads(payloads);
        send(model);
    }

    /**
     * Synchronized so frames from the transport thread and the test thread are never interleaved,
     * and each frame is encoded with the encoder in place at that moment.
     */
    private synchronized void send(QuecTtlvCommandModel model) throws Exception {
        sendFrame(encoder.encodeCommand(model, true).getCmdData());
    }
}
