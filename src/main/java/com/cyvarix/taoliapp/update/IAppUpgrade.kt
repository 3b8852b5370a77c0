/*
 * Declares the upgrade check; its default body does nothing unless overridden.
 */
package com.cyvarix.taoliapp.update

interface IAppUpgrade {

    fun upgradeChecking() {}
}
