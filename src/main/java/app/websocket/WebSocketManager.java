/*
 * Keeps a single process-wide WebSocket connection to the URL from ServerConfig and logs in with
 * the session token once the socket opens. init() or connectTask opens the socket asynchronously.
 * The ConnectionListener callbacks then drive the state: a successful connect sends the login,
 * while errors and disconnects schedule a reconnect on the handler. Incoming text goes to
 * handleMessage, which dispatches on the "cmd" field to the callback and EventBus and keeps the
 * "websocket_login" flag in PreferenceHelper up to date. The WS_EXIT state set by disconnect()
 * stops message handling, login, token refresh and reconnects, and init() must run first because
 * it creates the handler.
 */
package app.websocket;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.galrenex.app.quecnetwork.bean.TokenInvalid;
import com.galrenex.app.websocket.websocket.SendCmd;
import com.galrenex.app.websocket.websocket.SocketEvent;
import com.galrenex.app.websocket.websocket.SuccessEventContent;
import com.galrenex.app.websocket.websocket.cmd.CancelSubscribeCmd;
import com.galrenex.app.websocket.websocket.cmd.LoginCmd;
import com.galrenex.app.websocket.websocket.cmd.SubscribeCmd;
import com.galrenex.app.websocket.websocket.cmd.SubscribeRespModel;
import com.galrenex.basic.common.utils.GsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.network.api.ApiService;
import app.network.api.Callback2;
import app.token.ApiServiceFactory;
import app.config.ServerConfig;
import app.config.UserSession;
import app.log.Logger2;
import service.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide WebSocket client: it connects, logs in with the session token, keeps one device
 * subscription and fans incoming frames out to the callback and the EventBus.
 */
public class WebSocketManager {
    /**
     * Written only through setState; it starts as null until init() or a listener callback assigns
     * it, so comparisons against WS_EXIT or CONNECTING are false before then.
     */
    private ConnectionState state;
    private final String tag = getClass().getSimpleName();
    /**
     * Holds the WebSocket URL from ServerConfig rather than a token; it is re-read in init() so a
     * changed server URL takes effect on the next connect.
     */
    private String accessToken = "";
    private Handler handler;
    private ConnectionListener listener;
    private SocketCallback callback;
    private WebSocket webSocket;
    /**
     * Only gates reconnection after onDisconnected; onConnectError reconnects regardless of this
     * flag.
     */
    private boolean reconnectEnabled = false;
    /**
     * Remembered by subscribe() so that a later successful login re-subscribes the same device,
     * and cleared when an "unsubscribe_resp" arrives.
     */
    private String deviceKey = "";
    private String productKey = "";
    /**
     * Incremented for each scheduled reconnect and zeroed by resetReconnect() on a successful
     * connect; nothing here reads it as a limit.
     */
    private int reconnectAttempts = 0;
    private long reconnectDelay = 3000;
    private long idleTimeout = 60000;
    /**
     * Grows by one per failed token login, so the retry delay grows linearly; only init() sets it
     * back to zero.
     */
    private int tokenRetryCount = 0;

    /**
     * Called on connect success, so any still-pending connectTask posted by reconnect() is
     * cancelled and cannot open a second socket.
     */
    private void resetReconnect() {
        this.reconnectAttempts = 0;
        this.handler.removeCallbacks(this.connectTask);
    }

    /**
     * Used as the delayed retry after a 4016 login response; it sends the login with the current
     * session token.
     */
    private void retryLoginAfterError() {
        sendLogin();
    }

    /**
     * Builds a fresh login command each time, because sendLoginCommand fills in the token that is
     * current at send time.
     */
    private void sendLogin()
    {
        SendCmd sendCmd = new SendCmd();
        LoginCmd loginCmd = new LoginCmd();
        sendLoginCommand(sendCmd, loginCmd);
    }

    /**
     * The holder-class idiom creates the instance lazily on first call, and class initialisation
     * makes that creation thread-safe.
     */
    public static WebSocketManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Posted by init() when the socket is connected but the stored login flag is still false.
     */
    private void retryLogin() {
        sendLogin();
    }

    /**
     * Receives the socket library's callbacks on its own threads and forwards them to the
     * enclosing manager; a new instance is attached to every socket created.
     */
    class ConnectionListener extends WebSocketAdapter {

        @Override
        public void onConnected(WebSocket ws, Map<String, List<String>> headers) throws Exception {
            super.onConnected(ws, headers);
            Logger2.info(WebSocketManager.this.tag, "CONNECT_SUCCESS");
            WebSocketManager.this.setState(ConnectionState.CONNECT_SUCCESS);
            WebSocketManager.this.resetReconnect();
            // Login is sent only after the socket reports connected, because sendText silently
            // drops payloads while the socket is not open.
            WebSocketManager.this.sendLogin();
        }

        // Connection failure: mark the state and try again
        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
            super.onConnectError(websocket, exception);
            Logger2.info(WebSocketManager.this.tag, "CONNECT_FAIL");
            WebSocketManager.this.setState(ConnectionState.CONNECT_FAIL);
            WebSocketManager.this.reconnect();
            // Clears the persisted login flag so init() and other readers do not treat a failed
            // connection as logged in.
            PreferenceHelper.getInstance().putBoolean("websocket_login",false);
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            WebSocketManager.this.setState(ConnectionState.CONNECT_FAIL);
            PreferenceHelper.getInstance().putBoolean("websocket_login",false);
            Logger2.info(WebSocketManager.this.tag, "onDisconnected");
            // With reconnect disabled, a server or network close leaves the state at CONNECT_FAIL
            // until init() or reconnectOnForeground() is called.
            if (WebSocketManager.this.reconnectEnabled) {
                Logger2.info(WebSocketManager.this.tag, "reconnect");
                WebSocketManager.this.reconnect();
            }
        }

        @Override
        public void onTextMessage(WebSocket websocket, String message) throws Exception {
            super.onTextMessage(websocket, message);
            Logger2.info(WebSocketManager.this.tag, "receive text--:" + message);
            WebSocketManager.this.handleMessage(message);
        }
    }

    /**
     * Parses a server frame and dispatches on "cmd". Any parsing or type error, including a
     * missing field, is caught at the end and only logged, so one bad frame never breaks the
     * listener.
     */
    private void handleMessage(String data)
    {
        // After disconnect() frames may still arrive from the library thread; they are ignored
        // once the state is WS_EXIT.
        if (getState() == ConnectionState.WS_EXIT){
            Logger2.info("ws exit , stop ws message handle");
            return;
        }
        Logger2.debug("WsManager--:", data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String dataString = jsonObject.getString("data");
            // Heartbeat replies carry "pong" as data and are dropped before the "cmd" lookup.
            if (!"pong".equals(dataString)) {
                String cmd = jsonObject.getString("cmd");
                if (cmd.equals("login_resp")) {
                    JSONObject loginData = jsonObject.getJSONObject("data");
                    // A missing code defaults to -1, so a malformed login response falls into the
                    // final else branch and is only logged.
                    int code = loginData.optInt("code", -1);
                    if (code == ResultCode.SUCCESS) {
                        Logger2.info(tag, data);
                        PreferenceHelper.getInstance().putBoolean("websocket_login",true);
                        if (callback!=null) {
                            callback.onLoginSuccess();
                        }
                        //发布订阅
                        EventBus.getDefault().post(new SocketEvent("websocket_login_success", dataString));
                        // Restores the last subscription after each login, for example after a
                        // reconnect, as long as both keys are non-empty.
                        if (!TextUtils.isEmpty(deviceKey) &&!TextUtils.isEmpty(productKey) ) {
                            subscribe(deviceKey,productKey);
                        }
                    } else {
                        if (code == 4008) {
                            PreferenceHelper.getInstance().putBoolean("websocket_login",false);
                            Logger2.info(tag, "websocket 4008 token validation failed");
                            // The delay is tokenRetryCount * 3000 ms: the first 4008 waits 3000
                            // ms, the second 6000 ms and the third 9000 ms.
                            tokenRetryCount++;
                            // Unlike the 4016 branch, this does not null-check the handler, so it
                            // relies on init() having run and disconnect() not having cleared it.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshTokenAndLogin();
                                }
                            }, tokenRetryCount * 3000);

                        } else if (code == 4016) {
                            PreferenceHelper.getInstance().putBoolean("websocket_login",false);
                            Logger2.info(tag, "websocket 4016 request failed");
                            Handler handler = this.handler;
                            if (handler != null) {
                                handler.postDelayed(() -> retryLoginAfterError(), 3000);
                            }
                        } else {
                            Logger2.info(tag, data);
                        }
                    }
                } else if (cmd.equals("subscribe_resp")) {
                    // Deserialises the whole frame as SubscribeRespModel and reports each device
                    // entry to the callback before any events are posted.
                    for (SubscribeRespModel.DeviceData deviceData : ((SubscribeRespModel) GsonUtil.INSTANCE.fromJson2(GsonUtil.INSTANCE.getGson3(),data, new TypeToken<SubscribeRespModel>() {
                    }.getType())).getData()) {
                        if (callback != null) {
                            callback.onDeviceSubscribed(deviceData);
                        }
                    }
                    //发布订阅事件
                    EventBus.getDefault().post(new SuccessEventContent(data));
                    Logger2.info(tag,"websocket 订阅成功");
                    // Here "data" is expected to be a JSON array, and only its first entry's code
                    // is checked; code 4011 posts the unbind event and a second
                    // SuccessEventContent.
                    int subscribeCode = new JSONArray(dataString).getJSONObject(0).getInt("code");
                    if (subscribeCode == 4011) {
                        EventBus.getDefault().post(new SocketEvent("websocketDeviceUnbind", dataString));
                        EventBus.getDefault().post(new SuccessEventContent(data));
                    }
                } else if (cmd.equals("unsubscribe_resp")) {
                    //发布订阅事件
                    EventBus.getDefault().post(new SuccessEventContent(data));
                    Logger2.info(tag,"websocket 取消订阅成功");
                    // Clearing the keys stops the next login from re-subscribing a device that was
                    // deliberately unsubscribed.
                    deviceKey = "";
                    productKey = "";
                } else if (cmd.equals("send_ack")) {
                    if (callback != null) {
                        callback.onMessage(data);
                    }
                    //发送订阅事件
                    EventBus.getDefault().post(new SuccessEventContent(data));
                    //设备指令ACK
                    EventBus.getDefault().post(new SocketEvent("websocketCmdAck", dataString));
                } else if (cmd.equals("message")) {
                    if (this.callback != null) {
                        this.callback.onMessage(data);
                    }
                    EventBus.getDefault().post(new SuccessEventContent(data));
                    // The message payload may arrive either as a nested object or as a JSON
                    // string, so both forms are normalised into jsonDate before reading "type".
                    Object dataObject = jsonObject.get("data");
                    JSONObject jsonDate = null;
                    if (dataObject instanceof JSONObject) {
                        jsonDate = (JSONObject) dataObject;
                    } else if (dataObject instanceof String) {
                        jsonDate = new JSONObject(dataObject.toString());
                    }
                    // A type other than the four listed posts no typed SocketEvent; the generic
                    // SuccessEventContent above has already been sent.
                    String type = jsonDate.getString("type");
                    if (type.equals("MATTR")) {
                        EventBus.getDefault().post(new SocketEvent("websocketPushEmitter", dataString));
                    } else if (type.equals("LOCATION")) {
                        EventBus.getDefault().post(new SocketEvent("websocketLocationPush", dataString));
                    } else if (type.equals("MEVENT")) {
                        EventBus.getDefault().post(new SocketEvent("websocket_MEVENT", dataString));
                    } else if (type.equals("ONLINE")) {
                        EventBus.getDefault().post(new SocketEvent("webSocket_device_online", dataString));
                    }
                } else if (cmd.equals("error")) {
                    // Code 4010 clears the login flag and posts TokenInvalid for other parts of
                    // the app to react to; other error codes are only logged.
                    int errorCode = jsonObject.getJSONObject("data").getInt("code");
                    if (errorCode == 4010) {
                        PreferenceHelper.getInstance().putBoolean("websocket_login",false);
                        EventBus.getDefault().post(new TokenInvalid());
                    }
                    Logger2.info(tag, "WebSocketConfig.CMD_ERROR  code: " + errorCode);
                }
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }

    /**
     * Calls fetchUserInfo before logging in again; whatever the outcome (success code, parse error
     * or network failure), the login is still sent, except when the body parses with a code other
     * than 200.
     */
    private void refreshTokenAndLogin() {
        if (getState() == ConnectionState.WS_EXIT){
            Logger2.info("ws exit , stop refresh token");
            return;
        }
        SendCmd command = new SendCmd();
        LoginCmd loginCmd = new LoginCmd();

        ApiService apiService = ApiServiceFactory.getInstance().create(ApiService.class);
        apiService.fetchUserInfo(new Callback2() {
            @Override
            public void onSuccess(String body) {
                Logger2.info(WebSocketManager.this.tag, "websocket refreshNewToken queryUserInfo--:" + body);
                try {
                    if (new JSONObject(body).getInt("code") == 200) {
                        WebSocketManager.this.sendLoginCommand(command, loginCmd);
                    }
                } catch (Exception e) {
                    Logger2.error(e.getMessage());
                    WebSocketManager.this.sendLoginCommand(command, loginCmd);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger2.error(throwable.getMessage());
                WebSocketManager.this.sendLoginCommand(command, loginCmd);
            }
        });
    }

    /**
     * Central login path: every login route ends here and is skipped once disconnect() has set
     * WS_EXIT.
     */
    private void sendLoginCommand(SendCmd command, LoginCmd loginCmd) {
        if (getState() == ConnectionState.WS_EXIT){
            Logger2.info("ws exit , stop ws login");
            return;
        }
        // The token is read from UserSession at send time, so a token refreshed in the meantime is
        // the one sent.
        String token = UserSession.getInstance().getToken();
        loginCmd.setToken(token);
        command.setCmd("login");
        command.setData(loginCmd);
        sendText(new Gson().toJson(command));
    }

    /**
     * Reconnects right away rather than after reconnectDelay, and only when a socket exists but is
     * closed; a null socket after disconnect() needs init() instead.
     */
    public void reconnectOnForeground() {
        if (getState() == ConnectionState.WS_EXIT){
            Logger2.info("ws exit , stop ws reconnect BackForeground");
            return;
        }
        WebSocket webSocket = this.webSocket;
        if (webSocket != null && !webSocket.isOpen()) {
            ConnectionState state = getState();
            final ConnectionState connectionState = ConnectionState.CONNECTING;
            // The CONNECTING check keeps a second connect from being queued while one is already
            // pending or in progress.
            if (state != connectionState) {
                setState(connectionState);
                this.handler.post(this.connectTask);
            }
        }
    }

    /**
     * Callers set CONNECTING before posting this task. A new socket and listener replace the old
     * ones on every run: 5000 ms connect timeout and a ping every 3000 ms.
     */
    private Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            try {
                WebSocketManager.this.webSocket = new WebSocketFactory().createSocket(WebSocketManager.this.accessToken, 5000).setPingInterval(3000).setMissingCloseFrameAllowed(false).addListener(WebSocketManager.this.listener = WebSocketManager.this.new ConnectionListener()).connectAsynchronously();
            } catch (IOException e2) {
                Logger2.error(e2.getMessage());
            }
        }
    };

    private static class SingletonHolder {
        private static WebSocketManager instance = new WebSocketManager();
    }

    /**
     * Private, so getInstance() is the only way to obtain the manager.
     */
    private WebSocketManager() {
        this.accessToken = ServerConfig.getWsUrl();
    }

    /**
     * Must run on a thread with a Looper, because new Handler() binds to the calling thread. It
     * creates the socket if none exists, recreates a closed one that is not already connecting, or
     * retries login after 3 s when connected but not logged in.
     */
    public void init() {
        Logger2.info(this.tag, "init");
        this.handler = new Handler();
        this.tokenRetryCount = 0;
        this.accessToken = ServerConfig.getWsUrl();
        // With no URL configured, nothing is connected, although the handler has still been
        // created.
        if (TextUtils.isEmpty(accessToken)){
            return;
        }
        if (this.webSocket == null) {
            try {
                this.webSocket = new WebSocketFactory().createSocket(this.accessToken, 5000).setPingInterval(3000).setMissingCloseFrameAllowed(false).addListener(this.listener = new ConnectionListener()).connectAsynchronously();
                setState(ConnectionState.CONNECTING);
            } catch (IOException e) {
                Logger2.error(e.getMessage());
            }
        }else {
            if (webSocket != null && !webSocket.isOpen() && getState() != ConnectionState.CONNECTING) {
                try {
                    this.webSocket = new WebSocketFactory().createSocket(this.accessToken, 5000).setPingInterval(3000).setMissingCloseFrameAllowed(false).addListener(this.listener = new ConnectionListener()).connectAsynchronously();
                    setState(ConnectionState.CONNECTING);
                } catch (IOException e) {
                    Logger2.error( e.getMessage());
                }
            } else {
                if (getState() == ConnectionState.CONNECT_SUCCESS &&
                        !PreferenceHelper.getInstance().getBoolean("websocket_login",false)) {
                    Handler handler = this.handler;
                    if (handler != null) {
                        handler.postDelayed(() -> retryLogin(), 3000);
                    }
                }
            }
        }
    }


    public void disconnect() {
        Logger2.info(this.tag, "user disconnect");
        if (this.webSocket != null) {
            unsubscribe(deviceKey,productKey);
            this.webSocket.disconnect();
            // WS_EXIT is set only when a socket existed; unsubscribe is sent first because
            // sendText needs the socket still open.
            setState(ConnectionState.WS_EXIT);
            this.webSocket = null;
        }
        Handler handler = this.handler;
        if (handler != null) {
            // Removes every pending connect and login retry. The handler is then nulled, so init()
            // must be called before any further reconnect.
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    public ConnectionState getState() {
        return this.state;
    }

    /**
     * Schedules connectTask after reconnectDelay (3000 ms) when the socket exists but is closed
     * and no connect is pending; it is skipped after WS_EXIT.
     */
    public void reconnect() {
        Logger2.info("into ws reconnect");
        if (getState() == ConnectionState.WS_EXIT){
            Logger2.info("ws exit , stop ws reconnect");
            return;
        }
        WebSocket webSocket = this.webSocket;
        if (webSocket != null && !webSocket.isOpen()) {
            ConnectionState state = getState();
            final ConnectionState connectionState = ConnectionState.CONNECTING;
            if (state != connectionState) {
                this.reconnectAttempts++;
                setState(connectionState);
                this.handler.postDelayed(this.connectTask, this.reconnectDelay);
            }
        }
    }

    private void setState(ConnectionState state) {
        this.state = state;
    }

    /**
     * Sends a one-element list; the stored keys are cleared only when the server's
     * "unsubscribe_resp" arrives, not here.
     */
    public void unsubscribe(String deviceKey,String productKey) {
        List<CancelSubscribeCmd> subscribeCmds = new ArrayList<>();
        CancelSubscribeCmd cancelSubscribeCmd = new CancelSubscribeCmd();
        cancelSubscribeCmd.setDeviceKey(deviceKey);
        cancelSubscribeCmd.setProductKey(productKey);
        subscribeCmds.add(cancelSubscribeCmd);
        SendCmd sendCmd = new SendCmd();
        sendCmd.setCmd("unsubscribe");
        sendCmd.setData(subscribeCmds);
        sendText(new Gson().toJson(sendCmd));
    }

    /**
     * Drops the payload without error when there is no socket or it is not open, so callers get no
     * signal that nothing was sent.
     */
    public void sendText(String payload) {
        WebSocket webSocket = this.webSocket;
        if (webSocket != null && webSocket.isOpen()) {
            this.webSocket.sendText(payload);
        }
    }

    public void setReconnectEnabled(boolean enabled) {
        this.reconnectEnabled = enabled;
    }

    /**
     * The keys are stored before sending, so if the socket is closed now, the next successful
     * login sends the subscription instead.
     */
    public void subscribe(String  deviceKey, String productKey) {
        this.deviceKey = deviceKey;
        this.productKey = productKey;
        SubscribeCmd subscribeCmd = new SubscribeCmd();
        subscribeCmd.setDeviceKey(deviceKey);
        subscribeCmd.setProductKey(productKey);
        // Fixed set of message types requested for the device; the "message" branch in
        // handleMessage only turns MATTR, LOCATION, MEVENT and ONLINE into typed events.
        List<String> messageTypeList = new ArrayList<>();
        messageTypeList.add("ONLINE");
        messageTypeList.add("STATUS");
        messageTypeList.add("RAW-UPLINK");
        messageTypeList.add("MATTR-REPORT");
        messageTypeList.add("MEVENT-INFO");
        messageTypeList.add("MEVENT-WARN");
        messageTypeList.add("MEVENT-ERROR");
        messageTypeList.add("LOCATION-INFO-KV");
        messageTypeList.add("MSERV-OUTPUT");
        messageTypeList.add("MATTR-READRESP");
        subscribeCmd.setMessageType(messageTypeList);
        List<SubscribeCmd> subscribeCmdList = new ArrayList<>();
        subscribeCmdList.add(subscribeCmd);
        SendCmd sendCmd = new SendCmd();
        sendCmd.setCmd("subscribe");
        sendCmd.setData(subscribeCmdList);
        sendText(new Gson().toJson(sendCmd));
    }
}
