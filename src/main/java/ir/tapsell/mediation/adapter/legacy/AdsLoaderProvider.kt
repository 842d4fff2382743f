/*
 * Gives Media3 the same ImaAdsLoader for every ads configuration; the configuration argument is
 * not used.
 */
package ir.tapsell.mediation.adapter.legacy

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.ads.AdsLoader
import ir.tapsell.sdk.preroll.ima.ImaAdsLoader

class AdsLoaderProvider(private val imaAdsLoader: ImaAdsLoader) : AdsLoader.Provider {
    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader {
        return imaAdsLoader
    }
}
