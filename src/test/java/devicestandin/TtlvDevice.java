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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device side of the TTLV channel, for tests: login (random, proof checked with the auth key,
 * then AES on both sides), heartbeat, version, data point writes (stored, acked) and reads
 * (answered from what is stored), and reports. Transports (LAN, BLE) carry its frames.
 */
public abstract class TtlvDevice {
    public final String pk;
    public final String dk;
    public final String authKey;
    /** Every command the device received after login, decrypted. */
    public final List<QuecTtlvCommandModel> received = new CopyOnWriteArrayList<>();
    /** The device's data points, by id. */
    public final Map<Integer, Object> properties = new ConcurrentHashMap<>();
    public volatile int loginResult = -1;
    /** When set, the device answers a correct login with 2: it was reset and is no longer bound. */
    public volatile boolean unbound;

    private final String random = "r4nd0m-" + Long.toHexString(System.nanoTime()).substring(0, 9);
    private volatile TtlvEncoder encoder = new TtlvEncoder();
    private volatile DecodeTools decoder = new DecodeTools();

    protected TtlvDevice(String pk, String dk, String authKey) {
        this.pk = pk;
        this.dk = dk;
        this.authKey = authKey;
    }

    /** Carries one frame to the app. */
    protected abstract void sendFrame(byte[] frame) throws Exception;

    /** A new link: plain frames until the next login. */
    protected void resetLink() {
        encoder = new TtlvEncoder();
        decoder = new DecodeTools();
    }

    /** Bytes from the app, as they arrive (partial frames are kept until complete). */
    protected void onBytes(byte[] bytes) {
        decoder.slicePackets(bytes, new PacketListener.ResponseCallback() {
            @Override
            public void onResponse(QuecTtlvCommandModel model) {
                try {
                    onCommand(model);
                } catch (Exception e) {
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
        send(model);
    }

    protected void onCommand(QuecTtlvCommandModel command) throws Exception {
        switch (command.getCmd()) {
            case 0x7032: // login: hand out the random
                reply(command, 0x7033, payload(1, 3, random.getBytes(StandardCharsets.UTF_8)));
                return;
            case 0x7034: { // the random back, encrypted with the auth key
                byte[] key = Base64.decode(authKey, Base64.DEFAULT);
                byte[] expected = AesUtils.encrypt(random.getBytes(StandardCharsets.UTF_8), key, random);
                byte[] proof = (byte[]) command.getPayloads().get(0).getData();
                loginResult = !Arrays.equals(expected, proof) ? 1 : unbound ? 2 : 0;
                reply(command, 0x7035, payload(3, 2, (long) loginResult));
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
                        values.add(new TTLVData<>(asked.getId(), value instanceof Boolean ? ((Boolean) value ? 1 : 0) : 2, value));
                    }
                }
                reply(command, 18, values);
                break;
            }
            case 19: // write: store and ack with the result (id 1, 0 = done), as the app's SendMonitor reads it
                for (TTLVData item : command.getPayloads()) {
                    properties.put(item.getId(), item.getData());
                }
                reply(command, 0x7036, payload(1, 2, 0L));
                break;
            default:
        }
    }

    protected static List<TTLVData> payload(int id, int type, Object data) {
        List<TTLVData> payloads = new ArrayList<>();
        payloads.add(new TTLVData<>(id, type, data));
        return payloads;
    }

    protected void reply(QuecTtlvCommandModel request, int cmd, List<TTLVData> payloads) throws Exception {
        QuecTtlvCommandModel model = new QuecTtlvCommandModel();
        model.setCmd(cmd);
        model.setPacketID(request.getPacketID());
        model.setPayloads(payloads);
        send(model);
    }

    private synchronized void send(QuecTtlvCommandModel model) throws Exception {
        sendFrame(encoder.encodeCommand(model, true).getCmdData());
    }
}
