/*
 * Server response codes, kept as strings to match TaoliResp.code.
 */
package com.cyvarix.taoli.fx.protocol

object TaoliDataCode {
    const val OK = "200"

    const val UNKNOWN = "-9999"

    const val ILLEGAL_FORMAT_CODE = -1

    /**
     * Compared as exact strings, so leading zeros matter.
     */
    private const val ACCESS_TOKEN_EXPIRED = "0230"
    private const val REFRESH_TOKEN_EXPIRED = "0232"

    /**
     * access 或 refresh token 过期
     */
    fun isTokenExpired(code: String?) = code == ACCESS_TOKEN_EXPIRED || code == REFRESH_TOKEN_EXPIRED

}
