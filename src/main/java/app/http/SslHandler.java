package app.http;

import javax.net.ssl.SSLSocketFactory;

public interface SslHandler {

    /**
     * 提供SSLSocketFactory实例
     *
     * @return SSLSocketFactory
     * @throws Throwable Throwable
     */
    SSLSocketFactory getSslSocketFactory() throws Throwable;

    /**
     * 设置启用的协议
     *
     * @param urlState  requestparams.AutoUiState
     * @param protocols 协议列表
     */
    void setEnabledProtocols(requestparams.AutoUiState urlState,
                             String[] protocols) throws Throwable;

    /**
     * @param urlState   requestparams.AutoUiState
     * @throws Throwable Throwable
     */
    void onPause(requestparams.AutoUiState urlState) throws Throwable;

    /**
     * 选择别名
     * @param urlState  requestparams.AutoUiState
     * @param keyType   密钥类型
     * @return 别名
     * @throws Throwable Throwable
     */
    String chooseAlias(requestparams.AutoUiState urlState, ssl.KeyType keyType) throws Throwable;

    /**
     * 为服务器选择一个别名
     *
     * @param keyTypes 允许使用的密钥算法
     * @return 使用的别名
     */
    String chooseServerAlias(requestparams.AutoUiState urlState, String[] keyTypes);
}
