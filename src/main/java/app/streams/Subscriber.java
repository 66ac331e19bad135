package app.streams;

public interface Subscriber<T> {

    /**
     * 订阅建立时回调，传入本次订阅的 Subscription。
     *
     * @param s
     */
    void onSubscribe(Subscription s);

    /**
     * 接收一条数据。
     */
    void onNext(T t);

    /**
     * 数据流因异常终止时回调，参数为该异常。
     */
    void onError(Throwable t);

    /**
     * 数据流正常结束时回调。
     */
    void onComplete();
}
