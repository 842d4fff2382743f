/*
 * Sends an unsave_click analytics event through MetrixAnalytics.newEventByName with the content
 * id, title, type and primary genre.
 */
package app.analytics4;

import ir.dorravo.analytics.MetrixAnalytics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UnsaveClickEvent {
    public UnsaveClickEvent(MetrixContext analytics) {}

    public final Unit trackUnsaveClick(String contentId, String contentTitle, String contentType, String primaryGenre) {
        // Same four keys as the save event, so the two event names can be compared field for
        // field.
        MetrixAnalytics.newEventByName("unsave_click",
                MapsKt.hashMapOf(
                        new Pair("content_id", contentId),
                        new Pair("content_title", contentTitle),
                        new Pair("content_type", contentType),
                        new Pair("primary_genre", primaryGenre)));
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return Unit.INSTANCE;
    }
}
