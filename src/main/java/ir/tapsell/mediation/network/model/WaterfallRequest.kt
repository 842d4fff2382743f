package ir.tapsell.mediation.network.model

import app.PrivacySettingsDefaults
import com.squareup.moshi.JsonClass

/** What the SDK tells the server when asking for waterfalls. */
@JsonClass(generateAdapter = true)
data class WaterfallRequest(
    val connectionType: String,
    val carrier: String?,
    val privacySettings: PrivacySettings = PrivacySettingsDefaults.create(),
    val params: ExtraParams = ExtraParams(),
)
