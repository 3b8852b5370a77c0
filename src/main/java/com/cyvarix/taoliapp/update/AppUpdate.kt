/*
 * Shared upgrade entry point; every IAppUpgrade call goes to one AppUpgradeImpl.
 */
package com.cyvarix.taoliapp.update

object AppUpdate : IAppUpgrade by AppUpgradeImpl()
