/*
 * HTTP status codes for success, server error and expired token.
 */
package com.cyvarix.taoli.fx.protocol

object TaoliHttpCode {
    const val OK = 200

    // 服务端错误
    const val ERROR = 400

    /**
     * token 过期
     */
    const val TOKEN_EXPIRED = 401
}
