package app.streams;

public interface Subscription {


    /**
     * 向被订阅者请求 n 条数据。
     */
    void request(long n);


    /**
     * 取消订阅。
     */
    void cancel();
}
