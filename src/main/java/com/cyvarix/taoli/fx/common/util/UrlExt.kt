/*
 * Appends a trailing slash to a string unless it already ends with one.
 */
package com.cyvarix.taoli.fx.common.util

fun String.withSep(): String {
    return if (this.endsWith("/")) this else "$this/"
}
