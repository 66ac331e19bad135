/*
 * Discovers devices on the local network over UDP port 6606, using one socket for sending and
 * receiving. A timer broadcasts an encoded TTLV command every 3 seconds to the subnet broadcast
 * address derived from the local IP. A background loop receives datagrams, drops those from the
 * local IP, and splits the rest into packets with a DecodeTools kept per sender. Responses with
 * command 0x7031 are parsed and passed to the DeviceListener. setDeviceListener starts receiving;
 * startBroadcast stores the Context used for IP lookup and starts the timer; close stops both.
 */
package app.broadcast;

import android.content.Context;

import address.BroadcastAddressHelper;
import address.LocalIpProvider;
import app.device.ttlv.TtlvDeviceParser;
import app.log.Logger2;
import command.CommandFactory;

import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.utils.ByteArrayUtils;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.basic.common.utils.ttlv.DecodeTools;
import com.galrenex.basic.common.utils.ttlv.PacketListener;
import com.galrenex.basic.common.utils.ttlv.TtlvEncoder;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class UdpBroadcastManager {

    private DatagramSocket socket = null;

    /**
     * Reuse-address lets the bind succeed while another socket holds port 6606. Failures are
     * logged, not rethrown, so construction always yields an instance.
     */
    public UdpBroadcastManager() {
        try {
            //目前指定的是特定 UDP 端口6606
            // reuse must be set before the bind to take effect
            socket = new DatagramSocket(null);
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(6606));
            log("UdpBroadcast构造方法初始化，实例化DatagramSocket");
        } catch (SocketException e) {
            Logger2.error("QuecUdpSocketManager", "实例化DatagramSocket异常");
            Logger2.logThrowable("QuecUdpSocketManager", e);
        }
    }

    /**
     * Runs doSend on a ThreadUtils worker, so the address lookup and send happen off the timer
     * thread.
     */
    private void sendInBackground(final DatagramSocket socket, final byte[] data) {
        ThreadUtils.execute(() -> doSend(data, socket));
    }


    private static UdpBroadcastManager instance = null;

    public static UdpBroadcastManager getInstance() {
        if (instance == null) {
            synchronized (UdpBroadcastManager.class) {
                if (instance == null) {
                    instance = new UdpBroadcastManager();
                }
            }
        }
        return instance;
    }


    private void broadcastData(byte[] data) {
        sendInBackground(socket, data);
    }

    private Context context;
    private boolean listening = false;
    private DeviceListener deviceListener = null;
    private boolean broadcasting = false;
    private volatile Thread receiverThread = null;

    /**
     * Claims receiverThread for this thread, so a loop started by a later startListening call
     * makes older loops exit at their next check. After a 100 ms pause it reuses one 2048-byte
     * buffer for every receive.
     */
    private void receiveLoop() {
        final Thread self = Thread.currentThread();
        receiverThread = self;
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Logger2.logThrowable("QuecUdpSocketManager", e);
        }
        byte[] buffer = new byte[2048];
        DatagramPacket recvPacket = new DatagramPacket(buffer, buffer.length);
        // Ends once listening is false or a newer loop has started, and a blocked receive returns.
        while (listening && receiverThread == self) {
            try {
                if (socket == null) return;
                socket.receive(recvPacket);
                String dstAddress = recvPacket.getAddress().getHostAddress();
                recvPacket.getPort();
                //过滤自己发出的
                String localIp = LocalIpProvider.getLocalIp(context);
                if (dstAddress != null && !dstAddress.equals(localIp)) {
                    // Trims the shared buffer to this datagram: a 40-byte reply yields a 40-byte
                    // array, not 2048.
                    byte[] data = Arrays.copyOfRange(recvPacket.getData(), 0, recvPacket.getLength());
                    ByteArrayUtils.toHexString(data);
                    // The lock and the receiverThread re-check stop a superseded loop from feeding
                    // decoders once a newer loop has taken over.
                    synchronized (this) {
                        if (receiverThread != self) return;
                        // One decoder per sender address keeps partial packets from different
                        // devices apart. The first datagram from a new address creates and stores
                        // its decoder.
                        DecodeTools decodeTools = decoders.get(dstAddress);
                        if (decodeTools != null) {
                            decodeTools.slicePackets(data, responseCallback);
                        } else {
                            decodeTools = new DecodeTools();
                            decoders.put(dstAddress, decodeTools);
                            decodeTools.slicePackets(data, responseCallback);
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.error("QuecUdpSocketManager", "收到服务端udp广播响应error: " + e.getMessage());
            }
        }

    }

    /**
     * Keyed by sender host address; entries are only added, never removed here.
     */
    ConcurrentHashMap<String, DecodeTools> decoders = new ConcurrentHashMap<>();

    /**
     * DecodeTools calls this once per complete packet. It reads deviceListener at call time.
     */
    PacketListener.ResponseCallback responseCallback = new PacketListener.ResponseCallback() {
        @Override
        public void onResponse(QuecTtlvCommandModel data) {
            //获取设备信息反馈
            if (data.getCmd() == 0x7031) {
                TtlvDeviceParser.parseDeviceInfo(data, deviceListener);
            }

        }

        @Override
        public void onError(String data) {
            log("onFail--:" + data);
        }
    };


    /**
     * Recomputes the broadcast address from the local IP on every send, so a network change
     * between ticks is picked up. The target port equals the bound port, which is why receiveLoop
     * filters the local address.
     */
    private void doSend(byte[] data, DatagramSocket socket1) {
        try {

                String getLocalIp = LocalIpProvider.getLocalIp(context);
                String ip = BroadcastAddressHelper.getBroadcastAddress(getLocalIp);
                InetAddress serverAddr = InetAddress.getByName(ip);
                DatagramPacket packet = new DatagramPacket(data, data.length, serverAddr, 6606);
                if (socket1 != null) {
                    socket1.send(packet);
                }
                log("udp发送广播，ip=" + ip + " ,data: " + ByteArrayUtils.toHexString(data));
        } catch (IOException e) {
            log("udp send msg exception: " + e.getMessage());
        }
    }

    /**
     * Created lazily by scheduleBroadcast and discarded by stopBroadcast, because a cancelled
     * Timer cannot schedule again.
     */
    private Timer broadcastTimer;

    private void log(String msg) {
        Logger2.info("QuecUdpSocketManager", msg);
    }

    /**
     * The flag must be set before the loop starts, or its while condition fails at once.
     */
    public void startListening() {
        listening = true;
        ThreadUtils.execute(this::receiveLoop);
    }

    /**
     * A loop blocked in socket.receive notices listening=false only after its next datagram
     * arrives. Clearing deviceListener lets a later setDeviceListener register and start listening
     * again.
     */
    public void close() {
        log("close");
        stopBroadcast();
        listening = false;
        broadcasting = false;
        deviceListener = null;
    }

    /**
     * 设置新设备监听
     */
    public UdpBroadcastManager setDeviceListener(DeviceListener deviceListener) {
        // Only the first listener is kept. While one is set, later calls change nothing and start
        // no extra loop.
        if (this.deviceListener == null) {
            this.deviceListener = deviceListener;
            startListening();
        }

        return instance;
    }

    /**
     * 开始广播搜索设备
     *
     * @return UdpBroadcastManager
     */
    public UdpBroadcastManager startBroadcast(Context context, Set<QuecDeviceModel> deivceMap) {
        // The context is stored even when already broadcasting, so doSend uses the latest one.
        this.context = context;
        // This guard stops repeated calls from scheduling a second task on the same timer.
        if (broadcasting) {
            return instance;
        }
        broadcasting = true;

        log("startSendBroadcast");
        QuecTtlvCommandModel commandModel = CommandFactory.createCommand();
        byte[] data = TtlvEncoder.getInstance().encodeCommandPlain(commandModel).getCmdData();
        if (data != null) scheduleBroadcast(data);
        return instance;
    }


    public void stopBroadcast() {
        log("stopSendBroadcast");
        if (broadcastTimer == null) return;
        broadcastTimer.cancel();
        broadcastTimer = null;
    }

    public void scheduleBroadcast(final byte[] data) {
        BroadcastTask broadcastTask = new BroadcastTask(data);
        if (broadcastTimer == null) {
            broadcastTimer = new Timer();
        }
        // The first send is immediate, then one every 3000 ms (0 s, 3 s, 6 s…) until stopBroadcast
        // cancels the timer.
        broadcastTimer.schedule(broadcastTask, 0, 3000);
    }


    /**
     * Re-sends the same encoded bytes on each tick. Exceptions are caught because an uncaught
     * exception in a TimerTask cancels its Timer.
     */
    class BroadcastTask extends TimerTask {
        byte[] data;

        BroadcastTask(byte[] data) {
            this.data = data;
        }

        @Override
        public void run() {
            try {
                broadcastData(data);
            } catch (Exception e) {
                log("发送udp出现了异常: " + e.getMessage());
            }
        }
    }
}
