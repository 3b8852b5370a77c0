@file:JvmMultifileClass
@file:JvmName("StringExt")

package com.cyvarix.taoli.fx.common.util

// Returns the last count characters, or the whole string when it is shorter than count.
fun String?.getEndStr(count: Int): String {
    // A null receiver yields "". For example, "abcdef" with 2 gives "ef".
    return if (this == null) {
        ""
    } else if (count <= this.length) {
        this.substring(this.length - count, this.length)
    } else {
        this
    }
}
