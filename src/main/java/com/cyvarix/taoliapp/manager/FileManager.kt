/*
 * Declares an empty singleton with no members, state or calls.
 */
package com.cyvarix.taoliapp.manager

object FileManager
