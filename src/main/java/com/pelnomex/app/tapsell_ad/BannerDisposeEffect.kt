package com.pelnomex.app.tapsell_ad

import ads.AdState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.pelnomex.support.BackgroundExecutorKt
import ir.tapsell.mediation.DestroyBannerAction

/** When the banner leaves the screen, its ad is destroyed and the held id cleared. */
class BannerDisposeEffect(private val adState: AdState) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = object : DisposableEffectResult {
        override fun dispose() {
            val adId = adState.adId
            if (!adId.isNullOrEmpty()) {
                BackgroundExecutorKt.run(DestroyBannerAction(adId))
                adState.adId = null
            }
        }
    }
}
