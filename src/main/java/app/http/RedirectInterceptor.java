/*
 * Follows redirects: when the request's response carries a Location header, it resolves that
 * target against the current URI, writes it into the request's own params object and returns that
 * object. Otherwise it returns null.
 */
package app.http;

import android.text.TextUtils;
import android.webkit.URLUtil;

public class RedirectInterceptor implements Interceptor2 {

    @Override
    public requestparams.AutoUiState intercept(httprequest.AutoUiIntent chain) throws Throwable {
        // Only HttpRequest instances expose response headers; any other request gets null.
        if (chain instanceof httprequest.HttpRequest) {
            httprequest.HttpRequest request = (httprequest.HttpRequest) chain;
            final requestparams.AutoUiState urlState = request.getParams();
            String location = request.getResponseHeader("Location");
            if (!TextUtils.isEmpty(location)) {
                // A relative Location is joined to the current URI, and absolute http or https
                // targets are used unchanged.
                if (!URLUtil.isHttpsUrl(location) && !URLUtil.isHttpUrl(location)) {
                    String baseUrl = urlState.getUri();
                    if (location.startsWith("/")) {
                        int firstSlashIndex = baseUrl.indexOf("/", 8);
                        if (firstSlashIndex != -1) {
                            baseUrl = baseUrl.substring(0, firstSlashIndex);
                        }
                    } else {
                        int endSlashIndex = baseUrl.lastIndexOf("/");
                        if (endSlashIndex >= 8) {
                            baseUrl = baseUrl.substring(0, endSlashIndex + 1);
                        } else {
                            baseUrl += "/";
                        }
                    }

                    location = baseUrl + location;
                }

                urlState.setUri(location);

                int code = chain.getResponseCode();
                // For 301, 302 and 303 the params are cleared and the method becomes GET; other
                // codes keep the method and body.
                if (code == 301 || code == 302 || code == 303) {
                    urlState.clearParams();
                    urlState.setMethod(requestparams.HttpMethod.GET);
                }

                return urlState;
            }
        }

        return null;
    }
}
