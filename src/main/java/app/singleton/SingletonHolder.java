/*
 * Keeps one static instance, built by createInstance when the class loads and returned unchanged
 * by getInstance.
 */
package app.singleton;

public class SingletonHolder{
    private static final SingletonHolder INSTANCE = createInstance();

    public static SingletonHolder getInstance() {
        return INSTANCE;
    }

    private static SingletonHolder createInstance() {
        return null;
    }
}
