/*
 * Per-channel heartbeat record holding the channel id, the last pong timestamp, a packet id and
 * the socket channel. isConnect judges liveness by comparing the stored pong time with the current
 * clock.
 */
package tcpsocket;

import java.io.Serializable;
import java.nio.channels.SocketChannel;

import app.log.Logger2;

public class HeartbeatModel implements Serializable {

    private String channelId;

    private long pongTime;

    private short packetId;

    private SocketChannel socketChannel;

    public HeartbeatModel(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public short getPacketId() {
        return packetId;
    }

    public long getPongTime() {
        return pongTime;
    }

    public SocketChannel getSocketChannel() {
        return socketChannel;
    }

    public boolean isConnect() {
        long currentTime = System.currentTimeMillis();
        // A zero pong time means none has been recorded yet, so it is set to now and the first
        // check passes.
        if (pongTime == 0) {
            pongTime = currentTime;
        }

        // The threshold is 30,000 ms: a pong at 10,000 checked at 45,000 is 35,000 ms old and
        // reports disconnected.
        if (currentTime - pongTime > 30 * 1000) {
            Logger2.info("HeartBeatModel", "[" + channelId + "]心跳超时，2分钟内没有收到心跳");
            return false;
        }

        Logger2.info("HeartBeatModel", "[" + channelId + "]心跳正常，2分钟内有心跳");
        return true;
    }

    public void setPacketId(short packetId) {
        this.packetId = packetId;
    }

    public void setPongTime(long pongTime) {
        this.pongTime = pongTime;
    }

    public void setSocketChannel(SocketChannel socketChannel) {
        this.socketChannel = socketChannel;
    }
}
