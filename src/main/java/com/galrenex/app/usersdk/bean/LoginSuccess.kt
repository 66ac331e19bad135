/*
 * Holds the token pair from a login or a refresh; both tokens default to an empty string with
 * expiry 0.
 */
package com.galrenex.app.usersdk.bean

/**
 * What a login or token refresh hands back: the tokens, each with its expiry in epoch seconds.
 */
class LoginSuccess {
    data class Token(var token: String = "", var expirationTime: Long = 0)

    data class Tokens(var accessToken: Token = Token(), var refreshToken: Token = Token())
}
