package app.http;

/**
 * 用于监听请求生命周期的接口
 */
public interface RequestListener {

    /**
     * 请求开启
     * @param request httprequest.AutoUiIntent
     * @throws Throwable Throwable
     */
    void onStart(httprequest.AutoUiIntent request) throws Throwable;

    /**
     * 请求结束
     * @param request httprequest.AutoUiIntent
     * @throws Throwable Throwable
     */
    public void onEnd(httprequest.AutoUiIntent request) throws Throwable;
}
