/*
 * Defines an exception that carries a numeric code and an optional sub-code beside its message and
 * cause.
 */
package com.galrenex.basic.common.entity

open class QuecError @JvmOverloads constructor(
    val code: Int,
    override val message: String,
    val subCode: Int = -1,
    override val cause: Throwable? = null
) : Exception(message, cause) {

    override fun toString(): String {
        return "QuecError{" +
                "code=" + code +
                ", message=" + message +
                ", subCode=" + subCode +
                ", cause=" + cause +
                '}'
    }
}
