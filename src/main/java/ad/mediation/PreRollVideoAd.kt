/*
 * A caller-side pre-roll ad holding a container, player frame and video path, with a fresh request
 * id.
 */
package ad.mediation

import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.AdType

class PreRollVideoAd(
    val container: ViewGroup,
    val videoPlayer: FrameLayout,
    val videoPath: String,

    ) : BaseAd(AdType.PRE_ROLL, "YOUR_ZONE_ID")
