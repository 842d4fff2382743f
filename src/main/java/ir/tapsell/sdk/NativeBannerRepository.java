/*
 * Fetches native banner ads for one zone and turns each served suggestion into a banner model.
 * requestAd builds a default native banner request when none is given and marks the request status
 * as started. On either outcome it records the result and asks for the next request. A successful
 * suggestion releases the request semaphore when at most one ad is kept, is wrapped in a model,
 * and then refreshes the cache and notifies observers through reload.
 */
package ir.tapsell.sdk;

import android.content.Context;

import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.suggestions.NativeBannerAdSuggestion;
import ir.tapsell.sdk.models.tapsellModel.TapsellNativeBannerAdModel;

public class NativeBannerRepository extends BaseAdRepository<TapsellNativeBannerAdModel, NativeBannerAdSuggestion> implements AdRepository {
    public NativeBannerRepository(Context context, String adId, CacheSize cacheSize, int size) {
        super(context, adId, cacheSize, size);
    }

    /**
     * Falls back to the portrait image when the creative has no landscape image, and returns null
     * only when both are missing. The first message is logged before the null check, so both
     * messages appear on fallback.
     */
    private String pickLandscapeImage(TapsellNativeBannerAdModel tapsellNativeBannerModel) {
        String landscapeStaticImageUrl = tapsellNativeBannerModel.getAdSuggestion().getCreative().getLandscapeStaticImageUrl();
        TapsellLogger.logVerbose(true, "RepositoryManager", "use landscape image");
        if (landscapeStaticImageUrl != null) {
            return landscapeStaticImageUrl;
        }
        landscapeStaticImageUrl = tapsellNativeBannerModel.getAdSuggestion().getCreative().getPortraitStaticImageUrl();
        TapsellLogger.logVerbose(true, "RepositoryManager", "use portrait image");
        return landscapeStaticImageUrl;
    }

    /**
     * Mirror of the landscape picker, with portrait tried first and landscape as the fallback.
     */
    private String pickPortraitImage(TapsellNativeBannerAdModel tapsellNativeBannerModel) {
        String portraitStaticImageUrl = tapsellNativeBannerModel.getAdSuggestion().getCreative().getPortraitStaticImageUrl();
        TapsellLogger.logVerbose(true, "RepositoryManager", "use portrait image");
        if (portraitStaticImageUrl != null) {
            return portraitStaticImageUrl;
        }
        portraitStaticImageUrl = tapsellNativeBannerModel.getAdSuggestion().getCreative().getLandscapeStaticImageUrl();
        TapsellLogger.logVerbose(true, "RepositoryManager", "use landscape image");
        return portraitStaticImageUrl;
    }

    @Override
    public void requestAd(final AdRequest givenZoneRequest) {
        TapsellLogger.logDebug(false, "RepositoryManager", "request ad ...");
        // A null request is replaced by a default one for this repository's zone, with the native
        // banner type and the SDK platform.
        final AdRequest adRequest = givenZoneRequest == null ? new AdRequest.Builder().setZoneId(zoneId).setAdType(AdTypeEnum.NATIVE_BANNER).setSdkPlatform(SdkPlatformEnum.TAPSELL).build() : givenZoneRequest;
        // Only moves the status from 0 to 1; any other value is left as it is.
        if (requestStatus.get() == 0) {
            requestStatus.set(1);
        }
        AdSuggestionHandler.requestNativeBannerAd(context, adRequest, new RequestSuggestionListener<NativeBannerAdSuggestion>() {
            @Override
            public void onFailed(String error) {
                NativeBannerRepository.this.onAdFailed(error);
                // The next request follows on failure as well as on success.
                NativeBannerRepository.this.requestNext(adRequest);
            }

            @Override
            public void onSuggestionReady(NativeBannerAdSuggestion response) {
                NativeBannerRepository.this.handleSuggestion(response);
                NativeBannerRepository.this.requestNext(adRequest);
            }
        });
    }

    /**
     * Chooses which orientation to try first; either picker falls back to the other orientation.
     */
    private String pickImageUrl(TapsellNativeBannerAdModel result, boolean preferPortrait) {
        if (preferPortrait) {
            return pickPortraitImage(result);
        }
        return pickLandscapeImage(result);
    }

    @Override
    public void reload() {
        // The cache is refreshed before observers are notified, so notified observers run after
        // the refresh.
        refreshCache();
        notifyObservers();
    }

    public void handleSuggestion(NativeBannerAdSuggestion response) {
        TapsellLogger.logDebugMessage(false, "successful ad request");
        // With a limit of at most one ad, the request semaphore is released as soon as a
        // suggestion arrives.
        if (maxAdCount <= 1) {
            requestSemaphore.release();
        }
        TapsellNativeBannerAdModel result = new TapsellNativeBannerAdModel();
        result.setAdSuggestion(response);
        pickLandscapeImage(result);
        reload();
    }
}
