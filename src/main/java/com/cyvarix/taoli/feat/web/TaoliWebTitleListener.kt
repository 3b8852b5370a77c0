/*
 * The single callback through which a host receives each page title.
 */
package com.cyvarix.taoli.feat.web

interface TaoliWebTitleListener {

    fun onTitle(title: String)

}
