/*
 * Sends a save_click analytics event through MetrixAnalytics.newEventByName with the content id,
 * title, type and primary genre.
 */
package app.analytics4;

import ir.dorravo.analytics.MetrixAnalytics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** Simple event tracker for save click events. */
public final class SaveClickEvent {
    public SaveClickEvent(MetrixContext analytics) {}

    public final Unit trackSaveClick(String contentId, String contentTitle, String contentType, String primaryGenre) {
        // The map always has exactly these four keys, and each argument goes in as given with no
        // null check.
        MetrixAnalytics.newEventByName("save_click",
                MapsKt.hashMapOf(
                        new Pair("content_id", contentId),
                        new Pair("content_title", contentTitle),
                        new Pair("content_type", contentType),
                        new Pair("primary_genre", primaryGenre)));
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return Unit.INSTANCE;
    }
}
