// Stands for the cloud's sign-in sessions: the access and refresh tokens it hands out, kept in memory.
package cloudstandin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tokens the stand-in issued, each with its uid and expiry (epoch seconds, as the app stores them).
 * The error codes are the ones the app's interceptors act on: 5032 for an expired access token
 * (the app refreshes it) or a refresh token that no longer works, 5106 for a token it never issued.
 */
public final class Sessions {
    public static final int TOKEN_EXPIRED = 5032;
    public static final int TOKEN_INVALID = 5106;
    public static final long ACCESS_SECONDS = 2 * 60 * 60;
    public static final long REFRESH_SECONDS = 30L * 24 * 60 * 60;

    private static final class Token {
        final String uid;
        final long expiresAt;

        Token(String uid, long expiresAt) {
            this.uid = uid;
            this.expiresAt = expiresAt;
        }
    }

    private final Map<String, Token> access = new ConcurrentHashMap<>();
    private final Map<String, Token> refresh = new ConcurrentHashMap<>();

    void clear() {
        access.clear();
        refresh.clear();
    }

    /** New tokens for uid, as the login answer's data. */
    public Map<String, Object> issue(String uid) {
        return issue(uid, ACCESS_SECONDS);
    }

    /** New tokens whose access token lasts accessSeconds (0 or less: already expired). */
    public Map<String, Object> issue(String uid, long accessSeconds) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessToken", token(access, uid, now + accessSeconds));
        data.put("refreshToken", token(refresh, uid, now + REFRESH_SECONDS));
        return data;
    }

    /** The uid an access token belongs to. */
    public String uidOf(String accessToken) {
        Token token = accessToken == null ? null : access.get(accessToken);
        if (token == null) {
            throw new CloudStandIn.Fail(TOKEN_INVALID, "token invalid");
        }
        if (token.expiresAt <= System.currentTimeMillis() / 1000) {
            throw new CloudStandIn.Fail(TOKEN_EXPIRED, "token expired");
        }
        return token.uid;
    }

    /** Trades a refresh token for new tokens; the old pair stops working. */
    public Map<String, Object> refresh(String refreshToken) {
        Token token = refreshToken == null ? null : refresh.remove(refreshToken);
        if (token == null || token.expiresAt <= System.currentTimeMillis() / 1000) {
            throw new CloudStandIn.Fail(TOKEN_EXPIRED, "refresh token invalid");
        }
        access.values().removeIf(t -> t.uid.equals(token.uid));
        return issue(token.uid);
    }

    /** Ends every session of uid (sign-out, account deleted). */
    public void revoke(String uid) {
        access.values().removeIf(t -> t.uid.equals(uid));
        refresh.values().removeIf(t -> t.uid.equals(uid));
    }

    private static Map<String, Object> token(Map<String, Token> into, String uid, long expiresAt) {
        String value = UUID.randomUUID().toString().replace("-", "");
        into.put(value, new Token(uid, expiresAt));
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("token", value);
        token.put("expirationTime", expiresAt);
        return token;
    }
}
