package com.cyvarix.taoli.fx.mvi.internal

/**
 * Each builder pairs one STATUS_UI_* code with an optional image and text. Its defaults, 0 and "",
 * match StatusAction's, so loading() equals StatusAction(STATUS_UI_LOADING). content() takes
 * neither image nor text.
 */
object StatusActionFactory {

    /**
     * 加载完毕
     */
    @JvmStatic
    fun content(): StatusAction = StatusAction(STATUS_UI_CONTENT)


    /**
     * 加载中
     *
     * @param drawableRes 图片资源，默认为 0
     * @param message 提示文字，默认为空
     */
    @JvmStatic
    @JvmOverloads
    fun loading(drawableRes: Int = 0, message: String? = ""): StatusAction = StatusAction(STATUS_UI_LOADING, drawableRes, message)

    /**
     * 数据为空
     *
     * @param drawableRes 图片资源，默认为 0
     * @param message 提示文字，默认为空
     */
    @JvmStatic
    @JvmOverloads
    fun empty(drawableRes: Int = 0, message: String? = ""): StatusAction = StatusAction(STATUS_UI_EMPTY, drawableRes, message)

    /**
     * 加载出错
     *
     * @param drawableRes 图片资源，默认为 0
     * @param message 提示文字，默认为空
     */
    @JvmStatic
    @JvmOverloads
    fun error(drawableRes: Int = 0, message: String? = ""): StatusAction = StatusAction(STATUS_UI_ERROR, drawableRes, message)


    /**
     * 无网络
     *
     * @param drawableRes 图片资源，默认为 0
     * @param message 提示文字，默认为空
     */
    @JvmStatic
    @JvmOverloads
    fun noNetwork(drawableRes: Int = 0, message: String? = ""): StatusAction = StatusAction(STATUS_UI_NO_NETWORK, drawableRes, message)
}
