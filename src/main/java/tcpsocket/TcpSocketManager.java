/*
 * Runs several TCP connections over one NIO selector, each keyed by a channel id and given its own
 * TTLV encoder and decoder. Connects and sends run on a single-thread executor, reads run on a
 * separate select-loop thread, and a timer sends heartbeats every 10 seconds and drops channels
 * whose heartbeat model reports them as not connected. init must be called before connect or send,
 * because it creates the executor and the selector. closeAll tears everything down and clears
 * started, so init can build it all again. Decoded frames other than heartbeat replies go to the
 * one listener.
 */
package tcpsocket;

import app.broadcast.UdpBroadcastManager;

import android.os.Build;
import android.util.Base64;

import com.galrenex.basic.common.utils.ttlv.PacketListener;

import app.log.Logger2;

import com.galrenex.basic.common.utils.ByteArrayUtils;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.basic.common.utils.ttlv.DecodeTools;
import com.galrenex.basic.common.utils.ttlv.TtlvEncoder;
import com.galrenex.basic.common.utils.ttlv.TtlvUtil;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <br/>Executor  Selector 实现tcp wifi连接管理类
 */
public class TcpSocketManager {

  private static final String TAG = "QuecTcpSocketManager";

  private static TcpSocketManager instance;//单例

  /**
   * Single-threaded, so connects and sends run one at a time in the order they were submitted;
   * created by init and shut down by closeAll.
   */
  private ExecutorService executor;//线程池

  private SocketListener listener = null;

  /**
   * Shared by every channel: doConnect registers each channel for OP_READ and selectLoop polls
   * them.
   */
  private Selector selector;

  /**
   * All three maps are keyed by channel id. doConnect stores the encoder and decoder before
   * connecting, and releaseChannel removes all three entries together.
   */
  private final Map<String, SocketChannel> channels = new HashMap<>();
  private final Map<String, TtlvEncoder> encodeTools = new HashMap<>();
  private final Map<String, DecodeTools> decodeTools = new HashMap<>();
  //心跳timer对象
  private Timer heartBeatTimer;
  //心跳task
  TimerTask heartBeatTask;

  /**
   * sendHeartBeats creates an entry lazily for each connected channel. checkHeartBeatTimeouts
   * removes entries whose model reports not connected and releases that channel.
   */
  private final Map<String, HeartbeatModel> heartBeatModels = new HashMap<>();

  /**
   * Volatile because closeAll clears it on another thread while selectLoop reads it each pass; the
   * loop exits within about one 300 ms select timeout.
   */
  private volatile boolean loopRunning = false;

  /**
   * Makes a second init call return without opening another executor, selector or timer.
   */
  private boolean started = false;

  private TcpSocketManager() {

  }

  public static TcpSocketManager getInstance() {
    if (instance == null) {
      synchronized (TcpSocketManager.class) {
        if (instance == null) {
          instance = new TcpSocketManager();
        }
      }
    }
    return instance;
  }

  /**
   * Does nothing more until closeAll resets started. If Selector.open throws, started stays true
   * and neither the timer nor the loop is started, so later calls return without retrying.
   */
  public synchronized TcpSocketManager init() {
    try {
      if (started) return instance;
      started = true;
      this.executor = Executors.newSingleThreadExecutor();
      this.selector = Selector.open();

      startHeartBeatTimer();
      startSelectLoop();

    } catch (IOException e) {
      Logger2.logThrowable(TAG, e);
    }
    return instance;
  }

  /**
   * A listener can be stored only while none is set; once one is stored, later calls leave it
   * unchanged.
   */
  public TcpSocketManager setListener(SocketListener listener) {
    if (this.listener == null) {
      this.listener = listener;
    }
    return instance;
  }

  /**
   * Queues the send so the caller never blocks on encoding or on the socket write. Requires init
   * first, because executor is created there.
   */
  public synchronized void sendCommandAsync(String channelId, QuecTtlvCommandModel model) {
    logChannel(channelId, "send cmd: " + TtlvUtil.INSTANCE.formatCommandCode(model.getCmd()));
    executor.execute(() -> sendCommandTask(channelId, model));
  }

  /*
  socket连接  异步
  */
  public synchronized void connect(String channelId, String ip, int port) {
    // Success is reported through listener.onConnected; a failure is only logged.
    executor.execute(() -> doConnect(channelId, ip, port));
  }

  public void closeChannel(String channelId) {
    logChannel(channelId, "closeChannel");
    // Dropping the heartbeat model first keeps checkHeartBeatTimeouts from reporting onError for a
    // channel that was closed on purpose.
    heartBeatModels.remove(channelId);
    releaseChannel(channelId);
  }

  /**
   * Valid only after a successful connect, because the encoder and decoder entries exist only
   * then. The key arrives as Base64 text and is decoded to bytes, while the iv is passed on as a
   * string; both directions get the same key and iv.
   */
  public void initCodec(String channelId, String key, String iv) {
    byte[] bKey = Base64.decode(key, Base64.DEFAULT);

    TtlvEncoder encoder = encodeTools.get(channelId);
    encoder.setKey(bKey);
    encoder.setIv(iv);
    encoder.enableEncryption();
    //decodeTools
    DecodeTools decodeTool = decodeTools.get(channelId);
    decodeTool.setKey(bKey);
    decodeTool.setIv(iv);
    decodeTool.enableEncryption();

  }

  /**
   * Stops the broadcast manager, the timer and the select loop, then closes every channel. The
   * finally block clears all maps and shuts down the executor even if a close threw.
   */
  public void closeAll() {
    logInfo("closeChannelAll");
    try {
      UdpBroadcastManager.getInstance().close();
      //停止timer对象
      if (heartBeatTimer != null) {
        heartBeatTimer.cancel();
        heartBeatTimer = null;
        heartBeatTask = null;
      }
      // 停止selector线程
      this.loopRunning = false;

      if (channels != null && !channels.isEmpty()) {

        for (Map.Entry<String, SocketChannel> entry : channels.entrySet()) {

          SocketChannel channel = entry.getValue();

          if (channel == null) {
            continue;
          }

          channel.close();

        }//end for

      }
    } catch (Exception e) {
      logInfo("停止tcp出错: " + e.getLocalizedMessage());
    } finally {
      this.started = false;
      this.heartBeatModels.clear();
      this.encodeTools.clear();
      this.decodeTools.clear();
      this.channels.clear();
      if (this.executor != null) {
        this.executor.shutdown();
      }
    }
  }

  // ------------------------------
  //   private method start
  // ------------------------------

  // ------------------ 核心多路复用 ------------------

  private synchronized void startSelectLoop() {
    // Set before the thread starts so that the loop's first while check passes.
    this.loopRunning = true;
    ThreadUtils.execute(this::selectLoop);
  }

  /**
   * Runs on a ThreadUtils thread. select waits at most 300 ms so that a cleared loopRunning is
   * noticed. Each key is removed from the selected set before it is handled; otherwise the next
   * select would report it again. Exceptions are logged and the loop keeps going.
   */
  private void selectLoop() {
    while (loopRunning) {
      try {
        // select 阻塞监听 socket 事件
        int ready = selector.select(300);
        if (ready == 0) continue;

        Iterator<SelectionKey> it = selector.selectedKeys().iterator();
        while (it.hasNext()) {
          SelectionKey key = it.next();
          it.remove();
          if (!key.isValid()) continue;
          if (key.isReadable()) {
            SocketChannel channel = (SocketChannel) key.channel();
            // The attachment is the channel id that doConnect attached at registration.
            String channelId = (String) key.attachment();
            if (channel == null || !channel.isConnected()) {
              key.cancel();
              continue;
            }
            logChannel(channelId, "socket loopRead");
            channels.put(channelId, channel);
            readChannel(channelId, channel, key);

          }

        }
      } catch (Exception e) {
        Logger2.logThrowable(TAG, e);
      }
    }
  }

  /**
   * Drains everything currently readable in 1 KB chunks into one array, then hands it to the
   * channel's decoder, which splits it into packets. A read of -1 means the peer closed: the
   * channel is released, but any bytes that arrived before the close are still decoded.
   */
  private synchronized void readChannel(String channelId, SocketChannel channel, SelectionKey key) {
    try {
      if (!channel.isConnected()) {
        logChannel(channelId, "not connect");
        return;
      }

      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ByteBuffer buffer = ByteBuffer.allocate(1024);
      int bytesRead;
      // The loop stops on 0 (nothing more for now) or -1 (end of stream), and bytesRead keeps that
      // last value for the check below. For example, a 1500-byte burst might come as 1024 bytes
      // and then 476.
      while ((bytesRead = channel.read(buffer)) > 0) {
        buffer.flip();
        byte[] data = new byte[bytesRead];
        buffer.get(data, 0, bytesRead);
        buffer.clear();
        baos.write(data);
      }
      byte[] message = baos.toByteArray();
      baos.close();
      // Looked up after reading, so a channel whose codec is already gone gets released instead of
      // staying registered.
      DecodeTools decodeTools = this.decodeTools.get(channelId);
      if (decodeTools == null) {
        logChannel(channelId, "decodeTools is null! close channel");
        releaseChannel(channelId);
        return;
      }

      if (bytesRead < 0) {
        logChannel(channelId, "peer closed, release channel");
        releaseChannel(channelId);
        if (message.length == 0) {
          return;
        }
      }

      // An empty read pauses 300 ms so the loop does not spin.
      if (message.length == 0) {
        //睡眠300毫秒
        Thread.sleep(300);
      }
      logChannel(channelId, "wifi通道收到数据==》message=" + ByteArrayUtils.toHexString(message));

      decodeTools.slicePackets(message, new PacketListener.ResponseCallback() {
        @Override
        public void onResponse(QuecTtlvCommandModel commandModel) {
          //心跳回复cmd
          if (commandModel.getCmd() == 28728) {
            logChannel(channelId, "收到心跳回复");
            HeartbeatModel heartbeatModel = heartBeatModels.get(channelId);
            if (heartbeatModel != null){
              heartbeatModel.setPongTime(System.currentTimeMillis());
            }else {
              logChannel(channelId, "error: not found heartBeatModel!");
            }
          } else {
            logChannel(channelId, "收到数据: " + TtlvUtil.INSTANCE.formatCommand(commandModel));
            if (listener != null) listener.onReceive(channelId, commandModel);
          }
        }

        @Override
        public void onError(String error) {
        }
      });
    } catch (Exception e) {
      Logger2.logThrowable(TAG, e);
    }
  }

  /**
   * On a non-blocking channel a single write call may send only part of the buffer, so success is
   * logged only when the whole buffer went out in this one call.
   */
  private synchronized void writeBytes(SocketChannel socketChannel, byte[] bytes) throws Exception {
    if (socketChannel == null) return;

    ByteBuffer respByteBuffer = ByteBuffer.allocate(bytes.length);
    respByteBuffer.put(bytes);
    respByteBuffer.flip();
    socketChannel.write(respByteBuffer);
    if (!respByteBuffer.hasRemaining()) {
      logInfo("wifi通道发送数据成功 ip: " + socketChannel.socket().getRemoteSocketAddress() + " ,message=" + ByteArrayUtils.toHexString(bytes));
    }
  }

  /**
   * Runs on the Timer thread. For each connected channel it queues a heartbeat request through the
   * executor and makes sure a heartbeat model exists, so that checkHeartBeatTimeouts can judge
   * that channel.
   */
  private synchronized void sendHeartBeats() {
    if (this.channels.isEmpty()) {
      return;
    }
    for (Map.Entry<String, SocketChannel> entry : channels.entrySet()) {
      String channelId = entry.getKey();
      SocketChannel channel = entry.getValue();
      if (channel == null) continue;
      if (channel.isConnected()) {
        logChannel(channelId, "tcp socket,sendHeartBeat 发送心跳包");
        QuecTtlvCommandModel model = new QuecTtlvCommandModel();
        //心跳请求cmd
        model.setCmd(28727);
        model.setPayloads(new ArrayList<>());

        sendCommandAsync(channelId, model);

        HeartbeatModel heartbeatModel = heartBeatModels.get(channelId);
        if (heartbeatModel == null) {
          heartbeatModel = new HeartbeatModel(channelId);
          heartBeatModels.put(channelId, heartbeatModel);
        }
        heartbeatModel.setSocketChannel(channel);
      }
    }//end for
  }

  private void startHeartBeatTimer() {
    if (heartBeatTimer == null) {
      heartBeatTimer = new Timer();
      if (this.heartBeatTask == null) {
        this.heartBeatTask = new TimerTask() {
          @Override
          public void run() {
            try {
              sendHeartBeats();
              checkHeartBeatTimeouts();
            } catch (Exception e) {
              Logger2.logThrowable(TAG, e);
            }
          }
        };

      }
      // First run comes after 10 s, then one every 10 s. The timeout check runs right after new
      // heartbeats are queued; whether a channel counts as lost is decided by
      // HeartbeatModel.isConnect.
      this.heartBeatTimer.schedule(heartBeatTask, 10 * 1000, 10 * 1000);
    }
  }

  /**
   * Removes entries through the iterator so they can be dropped during iteration. The listener
   * gets onError only after the channel has been released.
   */
  private void checkHeartBeatTimeouts() {
    if (this.heartBeatModels.isEmpty() || this.heartBeatModels.entrySet().isEmpty()) {
      return;
    }
    Iterator<Map.Entry<String, HeartbeatModel>> it = this.heartBeatModels.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<String, HeartbeatModel> entry = it.next();
      String channelId = entry.getKey();
      HeartbeatModel heartbeatModel = entry.getValue();
      if (heartbeatModel == null) continue;

      if (!heartbeatModel.isConnect()) {
        logChannel(heartbeatModel.getChannelId(), "heartbeat disconnect");
        releaseChannel(heartbeatModel.getChannelId());
        it.remove();
        if (this.listener != null){
          this.listener.onError(channelId, "socket 丢失连接");
        }
      }
    }

  }


  /**
   * Checks run in order: null model, no encoders at all, no encoder for this id, then channel
   * missing or not connected. Each failed check logs and returns without sending. Encoding happens
   * before the channel check.
   */
  private synchronized void sendCommand(String channelId, QuecTtlvCommandModel model) {
    if (model == null) {
      logChannel(channelId, "model is null!");
      return;
    }
    logChannel(channelId, "sendData cmd: " + TtlvUtil.INSTANCE.formatCommandCode(model.getCmd()));
    if (this.encodeTools.isEmpty()) {
      logChannel(channelId, "encodeToolsMap is null!");
      return;
    }
    TtlvEncoder encodeTool = this.encodeTools.get(channelId);
    if (encodeTool == null) {
      logChannel(channelId, "encodeTools is null!");
      return;
    }
    byte[] bytes = encodeTool.encodeCommand(model, true).getCmdData();
    SocketChannel socketChannel = channels.get(channelId);
    if (socketChannel == null || !socketChannel.isConnected()) {
      logChannel(channelId, "socket还未建立成功!");
      return;
    }
    boolean isHeart = model.getCmd() == 28727;
    if (isHeart) {
      logChannel(channelId, "发送心跳消息");
    } else {
      logChannel(channelId, "发送wifi通道消息==>cmd: " + TtlvUtil.INSTANCE.formatCommand(model));
    }
    String remoteAddress = null;
    try {
      // SocketChannel.getRemoteAddress exists only from API 24, so on older devices the address
      // logged on failure stays null.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        SocketAddress socketAddress = socketChannel.getRemoteAddress();
        remoteAddress = socketAddress != null ? socketAddress.toString() : null;
      }
      writeBytes(socketChannel, bytes);
    } catch (Exception e) {
      Logger2.logThrowable(TAG, e);
      logChannel(channelId, "****socket exception**** address= " + remoteAddress + " ,error: " + e);
    }
  }

  private void sendCommandTask(String channelId, QuecTtlvCommandModel model) {
    sendCommand(channelId, model);
  }

  /**
   * Runs on the executor. The encoder and decoder are stored before the blocking open so they
   * exist when the first read arrives, and both are removed if the connection fails. The channel
   * must be non-blocking before register, or register throws.
   */
  private void doConnect(String channelId, String ip, int port) {

    try {
      logChannel(channelId, "start wifi connect");
      encodeTools.put(channelId, new TtlvEncoder());
      decodeTools.put(channelId, new DecodeTools());
      SocketChannel socketChannel = SocketChannel.open(new InetSocketAddress(ip, port));
      socketChannel.configureBlocking(false);
      SelectionKey key = socketChannel.register(selector, SelectionKey.OP_READ);
      key.attach(channelId);
      if (socketChannel.isConnected()) {
        //输出对方地址信息
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          logChannel(channelId, "tcp connect," + "连接成功，对方地址是" + "address=" + socketChannel.getRemoteAddress().toString());
        }
        channels.put(channelId, socketChannel);

        // Waits 50 ms before reporting the connection. The listener must be set before connect,
        // because it is called here without a null check.
        Thread.sleep(50);
        listener.onConnected(channelId);
      } else {
        encodeTools.remove(channelId);
        decodeTools.remove(channelId);
        logChannel(channelId, "socketChannel not connect!");
      }
    } catch (Exception e) {
      encodeTools.remove(channelId);
      decodeTools.remove(channelId);
      Logger2.logThrowable(TAG, e);
    }
  }

  /**
   * Cancels the selector key so selectLoop stops seeing the channel. The channels entry is removed
   * in finally even if close throws. heartBeatModels is left untouched, and callers remove that
   * entry themselves.
   */
  private void releaseChannel(String channelId) {
    try {
      encodeTools.remove(channelId);
      decodeTools.remove(channelId);
      SocketChannel socketChannel = channels.get(channelId);
      if (socketChannel != null) {
        SelectionKey key = socketChannel.keyFor(selector);
        if (key != null) {
          logChannel(channelId, "cancel selector");
          key.cancel();
        }
        socketChannel.close();
      }
    } catch (IOException e) {
      Logger2.logThrowable(TAG, e);
    } finally {
      channels.remove(channelId);
    }
  }

  private void logChannel(String channelId, String message) {
    // For example, id dev1 with message closeChannel logs as "[dev1] closeChannel".
    logInfo("[" + channelId + "] " + message);
  }

  private void logInfo(String message) {
    Logger2.info(TAG, message);
  }


  // ------------------------------
  //   private method end
  // ------------------------------
}
