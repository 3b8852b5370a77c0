package com.cyvarix.taoli.fx.protocol

import com.google.gson.annotations.SerializedName
import com.cyvarix.taoli.fx.common.IProguard
import java.lang.reflect.Array

/**
 * 提供了数据类型的 T 来适配多变的 data 类型:
 * - normal: [T] 为 Object
 * - array: [T] 为 Array<out XXX>
 * - list: [T] 为 List<out XXX>
 */
data class TaoliResp<out T>(
    /**
     * 约定 200 为成功
     */
    val code: String = "",
    val msg: String = "",

    /**
     * 分页数据的总数（不是页数）
     */
    val total: Int = 0,

    @SerializedName("data")
    val _data: @UnsafeVariance T? = null,
) : IProguard {

    /**
     * 强制取出，_data 为空时抛异常
     * 特殊用法：
     * - 当上层感觉判断多余时，可强制取出
     */
    val data: T get() = _data!!

    /**
     * 不定好含义，仅适配
     */
    val content: T? get() = _data

    /**
     * code 是否 ok。含义定义为 是否成功拿到数据
     */
    val isCodeOk: Boolean get() = code == TaoliDataCode.OK

    // code 转为 int 类型，便于 status 比较替代策略。非 int 则为未知
    val intCode: Int
        get() = try {
            // For example "200" gives 200, "0230" gives 230, and blank or non-numeric text gives
            // UNKNOWN_ILLEGAL_CODE.
            code.toInt()
        } catch (e: Exception) {
            TaoliCode.UNKNOWN_ILLEGAL_CODE
        }

    /**
     * data 是否是可用数据
     */
    val isDataOk: Boolean get() = _data != null


    /**
     * 状态整体是 ok 的。
     * 含义为：code ok 且 data ok
     */
    val isOk: Boolean get() = isCodeOk && isDataOk

    /**
     * Only arrays and lists are sized; sets, maps, strings and other objects count as non-empty
     * whenever not null.
     */
    fun isNotEmptyData(): Boolean {
        // Read into a local so the type checks below can smart-cast it.
        val d = _data
        return when {
            d == null -> false
            // array
            d.javaClass.isArray -> java.lang.reflect.Array.getLength(d) > 0
            // kotlin array
            d is kotlin.Array<*> -> d.isNotEmpty()
            // collection
            d is List<*> -> d.isNotEmpty()
            // normal
            else -> true
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TaoliResp<*>

        if (code != other.code) return false
        if (msg != other.msg) return false
        if (total != other.total) return false
        if (_data != other._data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + msg.hashCode()
        result = 31 * result + total
        // Null data hashes as 0, matching equals, which treats two null values as equal.
        result = 31 * result + (_data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TaoliResp(code='$code', msg='$msg', total=$total, data=$_data)"
    }
}
