/*
 * Turns an ad server response into a single ad suggestion and hands it to a listener. The two
 * request methods send a direct or native banner request through the API client singleton, and on
 * response they route into requestSuggestion. That method checks for a missing response, stores
 * any user id, optionally rejects responses with no usable cache type, optionally applies random
 * direct-ad selection, and then picks one suggestion. Each path ends in one listener call:
 * onFailed with a message, or onSuggestionReady after the ad is reported as filled.
 */
package ir.tapsell.sdk;

import android.content.Context;

import ir.tapsell.sdk.models.CacheTypeEnum;
import ir.tapsell.sdk.models.suggestionList.SuggestionListDirectResponseModel;
import ir.tapsell.sdk.models.suggestionList.SuggestionListNativeBannerResponseModel;
import ir.tapsell.sdk.models.suggestionList.SuggestionListResponseModel;
import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;

public abstract class AdSuggestionHandler {
    public static void requestSuggestion(Context context, SuggestionListResponseModel suggestionListResponseModel, boolean checkCacheType, RequestSuggestionListener requestSuggestionListener) {
        processSuggestion(context, suggestionListResponseModel, checkCacheType, requestSuggestionListener);
    }

    private static void processSuggestion(final Context context, final SuggestionListResponseModel suggestionListResponseModel, boolean checkCacheType, final RequestSuggestionListener requestSuggestionListener) {
        // A null response, including one delivered by a request callback, fails with "No AD"
        // before anything else is read.
        if (suggestionListResponseModel == null) {
            requestSuggestionListener.onFailed("No AD");
            return;
        }
        // The user id is saved before the cache-type check, so it is stored even when the ad is
        // then rejected.
        if (suggestionListResponseModel.getTapsellUserId() != null) {
            UserIdManager.getInstance().saveUserId(suggestionListResponseModel.getTapsellUserId().toString(), context);
        }
        // Only direct requests pass checkCacheType as true, so a null or UNKNOWN cache type
        // rejects direct ads but not native banner ads.
        if (checkCacheType && (suggestionListResponseModel.getServerSuggestedCacheType() == null || suggestionListResponseModel.getServerSuggestedCacheType() == CacheTypeEnum.UNKNOWN)) {
            requestSuggestionListener.onFailed("This ad is not supported");
        } else {
            // Double negation: random selection runs only when the flag is present and true; a
            // null flag counts as false.
            if (!(suggestionListResponseModel.getSelectDirectAdRandomly() == null || !suggestionListResponseModel.getSelectDirectAdRandomly().booleanValue())) {
                SuggestionSelector.selectDirectAdRandomly(suggestionListResponseModel);
            }
            // Picked after the random direct-ad selection, so that selection decides the ad.
            BaseAdSuggestion suggestion = SuggestionSelector.pickSuggestion(suggestionListResponseModel);
            // Null when the selector finds no suggestion to show.
            if (suggestion == null) {
                requestSuggestionListener.onFailed("Ad UnAvailable");
            } else {
                // The fill is reported before the listener is called, so the report goes out even
                // if the listener then throws.
                suggestion.reportAdIsFilled(context);
                requestSuggestionListener.onSuggestionReady(suggestion);
            }
        }
    }

    public static void requestDirectAd(final Context context, AdRequest direct, final RequestSuggestionListener requestSuggestionListener) {
        TapsellLogger.logDebug(false, "AdManager", "request direct ad ...");
        AdApiClient.getInstance().requestDirectAd(direct, context, new ResponseCallback<SuggestionListDirectResponseModel>() {
            @Override
            public void onResponse(SuggestionListDirectResponseModel response) {
                // Direct responses are checked for a supported cache type.
                AdSuggestionHandler.requestSuggestion(context, response, true, requestSuggestionListener);
            }

            @Override
            public void onFailed(String error) {
                // Transport errors pass straight through with the client's own message.
                requestSuggestionListener.onFailed(error);
            }
        });
    }

    public static void requestNativeBannerAd(final Context context, AdRequest nativeBanner, final RequestSuggestionListener requestSuggestionListener) {
        TapsellLogger.logDebug(false, "AdManager", "request native banner ad ...");
        AdApiClient.getInstance().requestNativeBannerAd(nativeBanner, context, new ResponseCallback<SuggestionListNativeBannerResponseModel>() {
            @Override
            public void onResponse(SuggestionListNativeBannerResponseModel response) {
                AdSuggestionHandler.requestSuggestion(context, response, false, requestSuggestionListener);
            }

            @Override
            public void onFailed(String error) {
                requestSuggestionListener.onFailed(error);
            }
        });
    }

}
