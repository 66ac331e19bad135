/*
 * Receives an async request's raw string result or its failure.
 */
package app.network.api;

public interface Callback2 {

    void onSuccess(String response);

    void onFailure(Throwable t);

}
