/*
 * Holds the access and refresh tokens for the session, keeping in-memory copies of the token and
 * its expiry times next to the values stored through AccountManager and CacheConfigManager.
 * saveToken writes both stores together, and clearToken and setTokenInvalid reuse it with empty
 * tokens. checkTokenValid reads the access expiry, loading it from the cache on first use, and
 * starts a background refreshToken when fewer than five minutes remain. refreshToken calls the
 * refresh endpoint on the calling thread, saves new tokens on code 200, and on code 5032 clears
 * them and posts TokenInvalid on EventBus.
 */
package app.token

import android.text.TextUtils
import app.config.AccountManager
import org.greenrobot.eventbus.EventBus
import app.log.Logger2
import app.network.api.ApiService
import app.settings.ApiResponse
import cache.CacheConfigManager
import com.google.gson.Gson
import com.galrenex.app.quecnetwork.bean.TokenInvalid
import com.galrenex.basic.common.utils.ThreadUtils

object TokenManager {

    /**
     * Zero means the expiry has not yet been read from the cache.
     */
    private var refreshTokenInvalidTime: Long = 0
    private var tokenInvalidTime: Long = 0
    /**
     * An empty string makes getToken2 read the token from AccountManager again.
     */
    private var cachedToken: String = ""

    /**
     * The refresh result is discarded here.
     */
    private fun refreshInBackground() {
        refreshToken()
    }

    fun getToken2(): String {
        if (cachedToken.isEmpty()) {
            cachedToken = AccountManager.getInstance().token
        }
        return cachedToken
    }

    /**
     * Synchronized, so overlapping callers run one at a time, and a later caller still makes its
     * own request using whatever refresh token is stored by then.
     */
    @Synchronized
    fun refreshToken(): RefreshResult {
        Logger2.info("QuecTokenManager", "refreshToken")
        // Stays FAIL when there is no refresh token, the request throws, code 200 returns an empty
        // access token, or any other code arrives.
        var result: RefreshResult = RefreshResult.FAIL
        val oldRefreshToken = AccountManager.getInstance().refreshToken
        if (oldRefreshToken.isNotEmpty()) {
            try {
                val resultString = ApiServiceFactory.retrofit().create(ApiService::class.java).refreshToken(oldRefreshToken)
                val response = Gson().fromJson(resultString, ApiResponse::class.java)
                Logger2.info("token refresh ret: ${response.code} ,msg: ${response.msg}")
                if (response.code == 200) {
                    Logger2.info("QuecTokenManager", "token-refresh-success")
                    if (!TextUtils.isEmpty(response.data.accessToken.token)) {
                        val token = response.data.accessToken.token
                        val refreshToken = response.data.refreshToken.token
                        saveToken(token, refreshToken, response.data.accessToken.expirationTime, response.data.refreshToken.expirationTime, )
                        result = RefreshResult.SUCCESS
                    }
                } else if (response.code == 5032) {
                    Logger2.error("QuecTokenManager", "token-refresh-fail")
                    setTokenInvalid()
                    result = RefreshResult.INVALID
                }
            } catch (e: Exception) {
                Logger2.error("QuecTokenManager", "token-refresh-fail: $e")
                Logger2.logThrowable("QuecTokenManager", e)
            }
        }
        return result
    }

    fun clearToken() {
        Logger2.error("QuecTokenManager", "clearToken")
        // An expiry of -1 makes the remaining time in checkTokenValid negative, so no background
        // refresh starts.
        saveToken("", "", -1, -1)
    }

    fun saveToken(token: String, refreshToken: String, defTokenInvalidTime: Long, defRefreshTokenInvalidTime: Long) {
        Logger2.info(
            "QuecTokenManager", "save token, access token set: ${token.isNotEmpty()} " +
                    "\nrefresh token set: ${refreshToken.isNotEmpty()} " +
                    "\ntoken invalid time: $defTokenInvalidTime " +
                    "\nrefresh token invalid time: $defRefreshTokenInvalidTime"
        )
        AccountManager.getInstance().token = token
        AccountManager.getInstance().refreshToken = refreshToken
        // This key must match the one read in checkTokenValid.
        CacheConfigManager.getInstance().put("token_expireation_time", defTokenInvalidTime)
        CacheConfigManager.getInstance().put("refresh_token_invalid_time", defRefreshTokenInvalidTime)
        tokenInvalidTime = defTokenInvalidTime
        refreshTokenInvalidTime = defRefreshTokenInvalidTime
        cachedToken = token
    }

    fun checkTokenValid() {
        if (tokenInvalidTime == 0L) {
            tokenInvalidTime = CacheConfigManager.getInstance().get("token_expireation_time", -1L)
        }
        // Expiry is compared in seconds: with expiry 1000 and now 800, 200 seconds remain and a
        // refresh starts; at 300 or more, or at 0 or below, nothing happens.
        val leftTokenTime = tokenInvalidTime - System.currentTimeMillis() / 1000
        Logger2.info("QuecTokenManager", "checkTokenValid, time: " + leftTokenTime + "s")
        if (leftTokenTime in 1..299) {
            ThreadUtils.execute {
                refreshInBackground()
            }
        }
    }

    fun setTokenInvalid() {
        Logger2.error("QuecTokenManager", "setTokenInvalid")
        // Tokens are cleared before the event is posted.
        clearToken()
        EventBus.getDefault().post(TokenInvalid())
    }

    enum class RefreshResult {
        SUCCESS,
        FAIL,
        INVALID
    }
}
