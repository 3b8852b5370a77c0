package com.cyvarix.taoli.fx.common

/**
 * Build environment: one of "debug", "grayscale", "preview" or "release".
 *
 * [buildTypeBak] is the type the package was built as; [buildType] is the environment in use, which
 * may have been switched at run time (egg page). Every environment but release counts as offline.
 */
object EnvConfig {

    const val DEBUG = "debug"
    const val GRAYSCALE = "grayscale"
    const val PREVIEW = "preview"
    const val RELEASE = "release"

    @JvmStatic
    var buildType: String = RELEASE

    @JvmStatic
    var buildTypeBak: String = RELEASE

    /**
     * @param bak true judges by the built type [buildTypeBak] instead of the environment in use
     */
    @JvmStatic
    @JvmOverloads
    fun isOffline(bak: Boolean = false): Boolean = (if (bak) buildTypeBak else buildType) != RELEASE

    @JvmStatic
    fun isDebug(): Boolean = buildType == DEBUG

    @JvmStatic
    fun isRelease(): Boolean = buildType == RELEASE
}
