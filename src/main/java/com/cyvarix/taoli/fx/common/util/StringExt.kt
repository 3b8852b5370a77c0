@file:JvmMultifileClass
@file:JvmName("StringExt")

package com.cyvarix.taoli.fx.common.util

// Returns the last i characters, or the whole string when it is shorter than i.
fun String?.getEndStr(i: Int): String {
    // A null receiver yields "". For example, "abcdef" with 2 gives "ef".
    return if (this == null) {
        ""
    } else if (i <= this.length) {
        this.substring(this.length - i, this.length)
    } else {
        this
    }
}
