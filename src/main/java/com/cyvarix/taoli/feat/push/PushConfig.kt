/*
 * Keeps push state in its own MMKV file: the JPush registration id, plus a per-user alias sequence
 * number saved at bind time and handed back at unbind.
 */
package com.cyvarix.taoli.feat.push

import com.cyvarix.taoli.fx.common.MmkvDelegates
import com.cyvarix.taoli.fx.common.MmkvWrapper

object PushConfig {

    const val FILE_NAME = "taoli_push"

    /**
     * The persisted counter starts at Int.MAX_VALUE and counts down, so the first addAliasSequence
     * returns Int.MAX_VALUE - 1 and the next returns Int.MAX_VALUE - 2.
     */
    private const val ALIAS_SEQUENCE_INDEX_MAX = Int.MAX_VALUE

    /**
     * jpush设备id，注册设备时生成<br/>
     * 设备注册成功前此配置项为""
     */
    @JvmStatic
    var jpushId: String by MmkvDelegates("jpush_id", "", FILE_NAME)

    // 用户登录登出jpush时别名递增序号
    @JvmStatic
    private var aliasSequenceIndex: Int by MmkvDelegates(
        "jpush_alias_sequence_index",
        ALIAS_SEQUENCE_INDEX_MAX,
        FILE_NAME
    )

    private const val ALIAS_SEQUENCE_UNFOUNDED = Int.MIN_VALUE

    /**
     * ### 增加绑定alias时的序号
     * @param userId 用户uid
     */
    fun addAliasSequence(userId: String): Int {
        // Stores the new number under the user id itself as the key, overwriting any earlier value
        // kept for that user.
        return (--aliasSequenceIndex).also {
            MmkvWrapper.setValue(userId, it, FILE_NAME)
        }
    }

    /**
     * ### 获取绑定alias时的序号，不存在则返回[ALIAS_SEQUENCE_UNFOUNDED]
     * @param userId 用户uid
     */
    fun deleteAliasSequence(userId: String): Int {
        // Reads and clears the value in one step, so a second call for the same user returns
        // ALIAS_SEQUENCE_UNFOUNDED; unbindUser uses this to detect that there is nothing to undo.
        return (MmkvWrapper.getValue(userId, ALIAS_SEQUENCE_UNFOUNDED, FILE_NAME) as Int)
            .also {
                MmkvWrapper.setValue(userId, ALIAS_SEQUENCE_UNFOUNDED, FILE_NAME)
            }
    }

    fun isAliasSequenceLegal(aliasSequence: Int): Boolean {
        return !isAliasSequenceUnfounded(aliasSequence)
    }

    fun isAliasSequenceUnfounded(aliasSequence: Int): Boolean {
        return aliasSequence == ALIAS_SEQUENCE_UNFOUNDED
    }

}
