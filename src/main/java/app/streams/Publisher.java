package app.streams;

public interface Publisher<T> {


    /**
     * 为该 Publisher 注册一个 Subscriber。
     *
     * @param s 接收数据的 Subscriber
     */
    void subscribe(Subscriber<? super T> s);
}
