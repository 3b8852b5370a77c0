/*
 * Holds app-wide settings in persisted delegate properties keyed to FILE_NAME: build type, a
 * lazily generated UUID, native and Flutter consent flags, and service URLs with built-in
 * defaults. setConfigEntity replaces the URLs from a ConfigEntity. JvmName renames and forwarding
 * members expose each value to Java under both accessor styles without JVM signature clashes.
 */
package com.cyvarix.taoli.feat.domain.local

import com.cyvarix.taoli.feat.domain.entity.ConfigEntity
import com.cyvarix.taoli.fx.common.MmkvDelegates
import com.cyvarix.taoli.fx.common.util.withSep
import java.util.UUID

object TaoliConfig {

    const val FILE_NAME = "taoli_app"

    /**
     * Renamed so the generated getter and setter don't clash with getBuildType and setBuildType
     * declared below.
     */
    @get:JvmName("buildTypeValue") @set:JvmName("buildTypeValue")
    var buildType by MmkvDelegates("build_type", "", FILE_NAME)

    private var _appUuid by MmkvDelegates("app_uuid", "", FILE_NAME)

    // Generated on first access and persisted afterwards
    @JvmStatic
    @get:JvmName("appUuidValue")
    val appUuid: String
        get() {
            // isBlank, not isEmpty, so a whitespace-only stored value is also replaced.
            if (_appUuid.isBlank()) {
                _appUuid = UUID.randomUUID().toString()
            }
            return _appUuid
        }

    @JvmStatic
    var isAgreePrivacyProtocolInNative by MmkvDelegates("is_agree_privacy_protocol_in_native", false, FILE_NAME)

    @JvmStatic
    var isAgreePrivacyProtocolInFlutter by MmkvDelegates("is_agree_privacy_protocol_in_flutter", false, FILE_NAME)

    @JvmStatic
    fun setAgreePrivacyProtocol(value: Boolean) {
        // Only the native flag is written, so passing false still leaves isAgreePrivacyProtocol
        // true if the Flutter flag is true.
        isAgreePrivacyProtocolInNative = value
    }

    @JvmStatic
    @get:JvmName("agreePrivacyProtocolValue")
    val isAgreePrivacyProtocol: Boolean
        get() = isAgreePrivacyProtocolInNative || isAgreePrivacyProtocolInFlutter

    @JvmStatic
    var domain by MmkvDelegates("domain", "https://cdn.example/", FILE_NAME)

    @JvmStatic
    var appDownloadUrl by MmkvDelegates("app_download_url", "https://m.site.example/download/", FILE_NAME)

    @JvmStatic
    @get:JvmName("officialWebsiteValue")
    var officialWebsite by MmkvDelegates("official_website", "https://m.site.example/", FILE_NAME)

    @JvmStatic
    var privacyPolicyUrl by MmkvDelegates("privacy_policy_url", "https://site.example/policies/privacy/", FILE_NAME)

    @JvmStatic
    var userAgreementUrl by MmkvDelegates("user_agreement_url", "https://site.example/policies/service/", FILE_NAME)

    @JvmStatic
    var gradeChartUrl by MmkvDelegates("grade_chart_url", "https://share.site.example/app-chart/current-grade/", FILE_NAME)

    @JvmStatic
    fun setConfigEntity(configEntity: ConfigEntity) {
        // Each URL is passed through withSep before storing; the build type, UUID and consent
        // flags are left unchanged.
        domain = withSep(configEntity.domain)
        appDownloadUrl = withSep(configEntity.appDownloadUrl)
        officialWebsite = withSep(configEntity.officialWebsite)
        privacyPolicyUrl = withSep(configEntity.privacyPolicyUrl)
        userAgreementUrl = withSep(configEntity.userAgreementUrl)
        gradeChartUrl = withSep(configEntity.gradeChartUrl)
    }

    // Kotlin callers also use the Java accessor names; the getters above are renamed on the JVM
    // and these forward to the properties.
    @JvmStatic
    fun getAppUuid(): String = appUuid

    @JvmStatic
    fun getBuildType(): String = buildType

    @JvmStatic
    fun setBuildType(value: String) {
        buildType = value
    }

    @JvmStatic
    fun getOfficialWebsite(): String = officialWebsite

    @JvmStatic
    fun isAgreePrivacyProtocol(): Boolean = isAgreePrivacyProtocol

    /**
     * Setter renamed because its default name, setAgreePrivacyProtocolInFlutter, is already the
     * setter of isAgreePrivacyProtocolInFlutter.
     */
    @set:JvmName("agreePrivacyProtocolInFlutter")
    var agreePrivacyProtocolInFlutter: Boolean
        get() = isAgreePrivacyProtocolInFlutter
        set(value) {
            isAgreePrivacyProtocolInFlutter = value
        }

    /**
     * Setting goes through setAgreePrivacyProtocol, so only the native flag changes; the setter is
     * renamed to avoid clashing with that function.
     */
    @set:JvmName("agreePrivacyProtocol")
    var agreePrivacyProtocol: Boolean
        get() = isAgreePrivacyProtocol
        set(value) = setAgreePrivacyProtocol(value)

    private fun withSep(url: String) = url.withSep()
}
