/*
 * A hook that maps a request to new request parameters.
 */
package app.http;

public interface Interceptor2 {

    requestparams.AutoUiState intercept(httprequest.AutoUiIntent chain) throws Throwable;
}
