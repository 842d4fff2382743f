// Stand-in for the Tapsell ad network SDK's IMA ads loader: a media3 AdsLoader that inserts no ads.
package ir.tapsell.sdk.preroll.ima

import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import java.io.IOException

/** Loads no ads: the stand-in plays its pre-roll itself, so media items play without ad breaks. */
@UnstableApi
class ImaAdsLoader : AdsLoader {
    override fun setPlayer(player: Player?) = Unit
    override fun release() = Unit
    override fun setSupportedContentTypes(vararg contentTypes: Int) = Unit
    override fun start(adsMediaSource: AdsMediaSource, adTagDataSpec: DataSpec, adsId: Any, adViewProvider: AdViewProvider, eventListener: AdsLoader.EventListener) = Unit
    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) = Unit
    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) = Unit
    override fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException) = Unit
}
