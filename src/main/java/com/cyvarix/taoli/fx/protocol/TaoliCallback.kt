package com.cyvarix.taoli.fx.protocol

/**
 * Single result entry point; e is null on success and can also be null on error, as in callError
 * with only a code.
 */
interface TaoliCallback<T> {
    /**
     *
     * @param code Int 可能是 [TaoliCode]，亦可能是提前定义好的 code
     *      包含了：
     *          - [TaoliCode.SUCCESS]，并且数据正常 ok
     *          - [TaoliCode.UNKNOWN_DATA_CONTENT_EMPTY]，code ok，but 数据非 ok 状态
     *          - [TaoliCode.UNKNOWN_DATA_NULL]，data == null
     *      当 **但凡异常时** code 因直接传递了 [TaoliException.code]，
     *      所以，外部处理 code 时需要注意 code == [TaoliException.code]
     * @param message String 宽泛的提示语，有正常也有异常，总之，一般用于提示用户。规范的有：
     *      - error code 是 [TaoliException.code]，而非 [TaoliException.httpDataCode]
     *      - TaoliException 其他信息，比如异常提示语 [Exception.message] 等
     * @param data T?
     * @param e TaoliException? 只要 不是 [TaoliCode.SUCCESS]，可选强转为 [TaoliException]，然后根据其中的信息进行处理
     */
    fun call(code: Int, message: String, data: T?, e: TaoliException?)
}
