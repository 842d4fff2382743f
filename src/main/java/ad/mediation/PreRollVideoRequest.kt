/*
 * A network-level pre-roll request built by sendRequest, carrying the caller ad's views and path
 * alongside the ids and zone.
 */
package ad.mediation

import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.AdType

class PreRollVideoRequest(
    optionsProvider: List<*>,
    zoneId: String,
    val container: ViewGroup,
    val videoPlayer: FrameLayout,
    val videoPath: String,
) : BaseAd(optionsProvider, AdType.PRE_ROLL, zoneId)
