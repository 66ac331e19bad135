// Stands for the cloud endpoints the app's shared HTTP layer calls itself (token refresh, user info).
package cloudstandin;

/**
 * Users live in table "users" (uid to the fields the app sent when the account was made or
 * changed); the account endpoints that fill it are added by the account part.
 */
final class SharedEndpoints {

    private SharedEndpoints() {
    }

    static void register(CloudStandIn standIn) {
        standIn.route("PUT", "/enduserapi/refreshToken",
                call -> standIn.sessions.refresh(call.required("refreshToken")));
        standIn.route("GET", "/enduserapi/userInfo", call -> {
            String uid = call.uid();
            Object user = standIn.table("users").get(uid);
            if (user == null) {
                throw new CloudStandIn.Fail(Sessions.TOKEN_INVALID, "user not found");
            }
            return user;
        });
    }
}
