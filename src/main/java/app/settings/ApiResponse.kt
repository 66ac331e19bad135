package app.settings

import com.galrenex.app.usersdk.bean.LoginSuccess

/**
 * The token refresh answer: the envelope {code,msg,data} with the new tokens as data.
 */
class ApiResponse(
    val code: Int = 0,
    val msg: String? = null,
    val data: LoginSuccess.Tokens = LoginSuccess.Tokens()
)
