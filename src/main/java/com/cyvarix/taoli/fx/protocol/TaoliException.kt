/*
 * Exception carrying an app-level code plus the server's own code and message, with code-based
 * predicates and helper factories.
 */
package com.cyvarix.taoli.fx.protocol

/**
 * httpDataMessage defaults to message, so both match unless the server's text is passed
 * separately.
 */
class TaoliException @JvmOverloads constructor(
    /**
     * 支持自定义
     */
    val code: Int,
    /**
     * 异常提示语，默认为空
     */
    message: String = "",
    throwable: Throwable? = null,
    /**
     * 默认为 [TaoliDataCode.UNKNOWN]
     */
    val httpDataCode: String = TaoliDataCode.UNKNOWN,
    val httpDataMessage: String = message,
) : Exception(message, throwable) {
    // 因为有些需要 非空
    val safeMessage: String get() = message ?: ""

    /**
     * Each predicate checks only code, not httpDataCode.
     */
    fun isUnknown() = this.code == TaoliCode.ERROR_UNKNOWN
    fun isNetworkException() = this.code == TaoliCode.ERROR_NETWORK
    fun isServerException() = this.code == TaoliCode.ERROR_SERVER
    fun isBusinessException() = this.code == TaoliCode.ERROR_BUSINESS

    /**
     * The property form of [isBusinessException].
     */
    @get:JvmName("businessException")
    val isBusinessException: Boolean get() = isBusinessException()

    /**
     * Takes its message from the cause, or uses an empty string when the cause or its message is
     * null.
     */
    constructor(
        code: Int,
        throwable: Throwable?,
        httpDataCode: String = TaoliDataCode.UNKNOWN,
        httpDataMessage: String = throwable?.message ?: "",
    ) : this(code, throwable?.message ?: "", throwable, httpDataCode, httpDataMessage)
}


/**
 * Builds an ERROR_UNKNOWN exception with the shared unknown-error text.
 */
fun TaoliUnknownException(throwable: Throwable? = null) =
    TaoliException(TaoliCode.ERROR_UNKNOWN, TaoliCode.getERROR_UNKNOWN_MESSAGE(), throwable)

// extension
fun Throwable.match(code: Int): Boolean = this is TaoliException && this.code == code
