package devicestandin;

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

/**
 * A Wi-Fi device on the LAN, for tests: answers the UDP discovery (0x7030) on the broadcast
 * address 127.0.0.255:6606 with its TCP address, and speaks the TTLV channel over TCP.
 */
public class LanDeviceStandIn extends TtlvDevice {
    private DatagramSocket udp;
    private ServerSocket tcp;
    /**
     * The only socket sendFrame writes to. Each accept replaces it, so only the latest connection
     * gets answers.
     */
    private volatile Socket client;
    /**
     * stop() clears this before closing the sockets, so the exceptions that closing causes in the
     * blocked loops are not printed.
     */
    private volatile boolean running = true;

    public LanDeviceStandIn(String pk, String dk, String authKey) {
        super(pk, dk, authKey);
    }

    public LanDeviceStandIn start() throws Exception {
        // Port 0 picks a free port, which answerDiscovery reports.
        tcp = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        udp = new DatagramSocket(null);
        // Address reuse must be set before bind, so that several devices can bind the same
        // discovery port.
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
        // Closing the client makes the TCP loop's blocked read end with an exception.
        if (client != null) client.close();
    }

    @Override
    protected void sendFrame(byte[] frame) throws Exception {
        // Needs an accepted connection, because client stays null until the first accept.
        OutputStream out = client.getOutputStream();
        out.write(frame);
        out.flush();
    }

    private void udpLoop() {
        // One buffer is reused for every datagram. Each packet is copied to its exact length
        // before decoding, so bytes left from a longer earlier packet are never read.
        byte[] buffer = new byte[2048];
        // Kept across datagrams and never given a key, so discovery is always plain.
        DecodeTools decoder = new DecodeTools();
        while (running) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                decoder.slicePackets(Arrays.copyOf(packet.getData(), packet.getLength()), new PacketListener.ResponseCallback() {
                    @Override
                    public void onResponse(QuecTtlvCommandModel command) {
                        if (command.getCmd() == 0x7030) {
                            // Only discovery is answered, and the reply goes to the sender's
                            // address; other commands on this port are ignored.
                            answerDiscovery(packet);
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            } catch (Exception e) {
                if (running) e.printStackTrace();
            }
        }
    }

    private void answerDiscovery(DatagramPacket request) {
        List<TTLVData> payloads = new ArrayList<>();
        // pk, dk and the address go as UTF-8 text (type 3) with ids 3, 4 and 5; id 6 carries the
        // TCP port as a number and id 7 a constant 1.
        payloads.add(new TTLVData<>(3, 3, pk.getBytes(StandardCharsets.UTF_8)));
        payloads.add(new TTLVData<>(4, 3, dk.getBytes(StandardCharsets.UTF_8)));
        payloads.add(new TTLVData<>(5, 3, "127.0.0.1".getBytes(StandardCharsets.UTF_8)));
        payloads.add(new TTLVData<>(6, 2, (long) tcp.getLocalPort()));
        payloads.add(new TTLVData<>(7, 2, 1L));
        QuecTtlvCommandModel reply = new QuecTtlvCommandModel();
        reply.setCmd(0x7031);
        reply.setPayloads(payloads);
        // Encoded plain, since no login has happened on this socket.
        byte[] bytes = new TtlvEncoder().encodeCommandPlain(reply).getCmdData();
        try {
            udp.send(new DatagramPacket(bytes, bytes.length, request.getSocketAddress()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void tcpLoop() {
        while (running) {
            // try-with-resources closes each socket when its read loop ends, and the outer loop
            // then waits for the next connection.
            try (Socket socket = tcp.accept()) {
                client = socket;
                // A new connection starts unencrypted, so the app has to log in again.
                resetLink();
                InputStream in = socket.getInputStream();
                byte[] buffer = new byte[2048];
                int n;
                // read returns -1 at end of stream, which ends the inner loop.
                while ((n = in.read(buffer)) > 0) {
                    onBytes(Arrays.copyOf(buffer, n));
                }
            } catch (Exception e) {
                if (running) e.printStackTrace();
            }
        }
    }
}
