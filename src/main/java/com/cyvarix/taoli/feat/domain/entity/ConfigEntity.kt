/*
 * Carries app configuration parsed from JSON by Gson, mostly link addresses plus a study count,
 * each a string that defaults to empty when its key is missing.
 */
package com.cyvarix.taoli.feat.domain.entity

import com.google.gson.annotations.SerializedName
import com.cyvarix.taoli.fx.common.IProguard

data class ConfigEntity(
    var domain: String = "",
    @SerializedName("appDownload")
    var appDownloadUrl: String = "",
    var officialWebsite: String = "",
    @SerializedName("privacyPolicy")
    var privacyPolicyUrl: String = "",
    @SerializedName("userAgreement")
    var userAgreementUrl: String = "",
    var gradeChartUrl: String = "",
    var hearStudyCount: String = "",
    var videoShareUrl: String = "",
) : IProguard
