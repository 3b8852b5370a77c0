package com.cyvarix.taoli.fx.protocol

import com.blankj.utilcode.util.StringUtils

object TaoliCode {
    /**
     * Resolved once, when TaoliCode is first used, so string resources must be loadable then;
     * unknown and network errors share one text.
     */
    private val ERROR_UNKNOWN_MESSAGE: String = StringUtils.getString(R.string.network_error)
    private val ERROR_NETWORK_MESSAGE: String = StringUtils.getString(R.string.network_error)
    private val ERROR_SERVER_MESSAGE: String = StringUtils.getString(R.string.server_exception)

    fun getERROR_UNKNOWN_MESSAGE() = ERROR_UNKNOWN_MESSAGE
    fun getERROR_NETWORK_MESSAGE() = ERROR_NETWORK_MESSAGE
    fun getERROR_SERVER_MESSAGE() = ERROR_SERVER_MESSAGE


    const val ERROR_UNKNOWN = -1000

    const val ERROR_NETWORK = -1001

    const val ERROR_SERVER = -1002

    const val ERROR_BUSINESS = -1003

    /**
     * 重点
     * 外部强行定义的 code。当 code 为 OK，但 data 内容不 ok 时，就定义了这个 code
     */
    const val UNKNOWN_DATA_CONTENT_EMPTY = 9998

    /**
     * 当 data 确实 == null 时，就定义了这个 code
     */
    const val UNKNOWN_DATA_NULL = 9999


    /**
     * 当 code 格式不合法 时 定义了一个未知 code
     */
    const val UNKNOWN_ILLEGAL_CODE = 9997


    /**
     * Local success marker; the server's success code is the string TaoliDataCode.OK.
     */
    const val SUCCESS = 8888

}
