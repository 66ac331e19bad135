/*
 * Callback that delivers two strings together as one result.
 */
package util.callback;

public interface StringPairCallback {

    void onResult(String string1, String string2);

}
