package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonClass
import common.util.Duration
import java.util.concurrent.TimeUnit

/** An enabled ad network as the server sends it: its name, the app's key there, and its init timeout. */
@JsonClass(generateAdapter = true)
data class RawAdNetworkConfig(
    val name: String,
    val appKey: String,
    val appId: String? = null,
    val timeout: Duration = Duration(1L, TimeUnit.MINUTES),
)
