package devicestandin;

import android.util.Base64;

import com.galrenex.basic.common.utils.AesUtils;
import com.galrenex.basic.common.utils.ttlv.DecodeTools;
import com.galrenex.basic.common.utils.ttlv.PacketListener;
import com.galrenex.basic.common.utils.ttlv.TtlvEncoder;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Wi-Fi device on the LAN, for tests: answers the UDP discovery (0x7030) on the broadcast
 * address 127.0.0.255:6606 with its TCP address, then speaks the TTLV channel over TCP: login
 * (random, proof checked with its auth key), heartbeat, and acks/answers for what the app sends.
 */
public class LanDeviceStandIn {
    public final String pk;
    public final String dk;
    public final String authKey;
    /** Commands the device received after login, decrypted. */
    public final List<QuecTtlvCommandModel> received = new CopyOnWriteArrayList<>();
    public volatile int loginResult = -1;

    private final String random = "r4nd0m-" + Long.toHexString(System.nanoTime()).substring(0, 9);
    private DatagramSocket udp;
    private ServerSocket tcp;
    private volatile Socket client;
    private volatile TtlvEncoder encoder;
    private volatile boolean running = true;

    public LanDeviceStandIn(String pk, String dk, String authKey) {
        this.pk = pk;
        this.dk = dk;
        this.authKey = authKey;
    }

    public LanDeviceStandIn start() throws Exception {
        tcp = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        udp = new DatagramSocket(null);
        udp.setReuseAddress(true);
        udp.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.255"), 6606));
        new Thread(this::udpLoop, "lan-device-udp").start();
        new Thread(this::tcpLoop, "lan-device-tcp").start();
        return this;
    }

    public void stop() throws Exception {
        running = false;
        udp.close();
        tcp.close();
        if (client != null) client.close();
    }

    /** Sends a report (e.g. a data point change) to the app over the logged-in channel. */
    public void report(int cmd, List<TTLVData> payloads) throws Exception {
        QuecTtlvCommandModel model = new QuecTtlvCommandModel();
        model.setCmd(cmd);
        model.setPayloads(payloads);
        send(model);
    }

    private void udpLoop() {
        byte[] buffer = new byte[2048];
        DecodeTools decoder = new DecodeTools();
        while (running) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
                decoder.slicePackets(data, new Callback(command -> {
                    if (command.getCmd() != 0x7030) return;
                    List<TTLVData> payloads = new ArrayList<>();
                    payloads.add(new TTLVData<>(3, 3, pk.getBytes(StandardCharsets.UTF_8)));
                    payloads.add(new TTLVData<>(4, 3, dk.getBytes(StandardCharsets.UTF_8)));
                    payloads.add(new TTLVData<>(5, 3, "127.0.0.1".getBytes(StandardCharsets.UTF_8)));
                    payloads.add(new TTLVData<>(6, 2, (long) tcp.getLocalPort()));
                    payloads.add(new TTLVData<>(7, 2, 1L));
                    QuecTtlvCommandModel reply = new QuecTtlvCommandModel();
                    reply.setCmd(0x7031);
                    reply.setPayloads(payloads);
                    byte[] bytes = new TtlvEncoder().encodeCommandPlain(reply).getCmdData();
                    udp.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
                }));
            } catch (Exception e) {
                if (running) e.printStackTrace();
            }
        }
    }

    private void tcpLoop() {
        while (running) {
            try (Socket socket = tcp.accept()) {
                client = socket;
                encoder = new TtlvEncoder();
                DecodeTools decoder = new DecodeTools();
                InputStream in = socket.getInputStream();
                byte[] buffer = new byte[2048];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    decoder.slicePackets(Arrays.copyOf(buffer, n), new Callback(command -> onCommand(command, decoder)));
                }
            } catch (Exception e) {
                if (running) e.printStackTrace();
            }
        }
    }

    private void onCommand(QuecTtlvCommandModel command, DecodeTools decoder) throws Exception {
        switch (command.getCmd()) {
            case 0x7032: // login: hand out the random
                reply(command, 0x7033, payload(1, 3, random.getBytes(StandardCharsets.UTF_8)));
                break;
            case 0x7034: { // the random back, encrypted with the auth key
                byte[] key = Base64.decode(authKey, Base64.DEFAULT);
                byte[] expected = AesUtils.encrypt(random.getBytes(StandardCharsets.UTF_8), key, random);
                byte[] proof = (byte[]) command.getPayloads().get(0).getData();
                loginResult = Arrays.equals(expected, proof) ? 0 : 1;
                reply(command, 0x7035, payload(3, 2, (long) loginResult));
                if (loginResult == 0) {
                    encoder.setKey(key);
                    encoder.setIv(random);
                    encoder.enableEncryption();
                    decoder.setKey(key);
                    decoder.setIv(random);
                    decoder.enableEncryption();
                }
                break;
            }
            case 0x7037: // heartbeat
                reply(command, 0x7038, new ArrayList<>());
                break;
            case 17: // read: answer the asked ids
                received.add(command);
                reply(command, 18, command.getPayloads());
                break;
            default:
                received.add(command);
                if (command.getCmd() == 19) {
                    reply(command, 0x7036, command.getPayloads());
                }
        }
    }

    private static List<TTLVData> payload(int id, int type, Object data) {
        List<TTLVData> payloads = new ArrayList<>();
        payloads.add(new TTLVData<>(id, type, data));
        return payloads;
    }

    private void reply(QuecTtlvCommandModel request, int cmd, List<TTLVData> payloads) throws Exception {
        QuecTtlvCommandModel model = new QuecTtlvCommandModel();
        model.setCmd(cmd);
        model.setPacketID(request.getPacketID());
        model.setPayloads(payloads);
        send(model);
    }

    private synchronized void send(QuecTtlvCommandModel model) throws Exception {
        OutputStream out = client.getOutputStream();
        out.write(encoder.encodeCommand(model, true).getCmdData());
        out.flush();
    }

    private interface Handler {
        void handle(QuecTtlvCommandModel command) throws Exception;
    }

    private static final class Callback implements PacketListener.ResponseCallback {
        private final Handler handler;

        Callback(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onResponse(QuecTtlvCommandModel model) {
            try {
                handler.handle(model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String error) {
        }
    }
}
