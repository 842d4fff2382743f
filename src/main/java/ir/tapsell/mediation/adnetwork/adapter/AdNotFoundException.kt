/*
 * Exception whose message names the ad network, the ad type, the stage and the ad id that was not
 * found. The stage defaults to SHOW, and @JvmOverloads gives Java callers a constructor without
 * it.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.core.internal.TapsellException
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork

class AdNotFoundException @JvmOverloads constructor(
    adNetwork: AdNetwork.Name,
    type: AdType,
    adId: String,
    stage: ErrorStage = ErrorStage.SHOW,
) : TapsellException("$adNetwork $type ad $stage was requested, but no ad was found with the provided id: $adId.")
