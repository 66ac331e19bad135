/*
 * Sink that accepts values of one type and can be detached through remove().
 */
package sink;

public interface RemovableSink<T> {
    void accept(T t);

    void remove();
}
