/*
 * Builds a play_click analytics event and sends it through the static
 * MetrixAnalytics.newEventByName. The event carries the content fields, the page, section and
 * position the user started from, and the dub and subtitle flags.
 */
package app.analytics4;

import ir.dorravo.analytics.MetrixAnalytics;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** Simple event tracker for play click events. */
public final class PlayClickEvent {
    public PlayClickEvent(MetrixContext analytics) {}

    public final Unit trackPlayClick(String contentId, String contentTitle, String contentType, String sourcePage,
            String sourceSection, int contentPosition, Integer seasonNumber, Integer episodeNumber, boolean isDubbed,
            boolean hasSubtitle) {
        // These eight keys are always present. The primitive position and the two flags are boxed
        // into Integer and Boolean values for the map.
        HashMap hashMap = MapsKt.hashMapOf(
                new Pair("content_id", contentId),
                new Pair("content_title", contentTitle),
                new Pair("content_type", contentType),
                new Pair("entry_source_page", sourcePage),
                new Pair("entry_source_section", sourceSection),
                new Pair("entry_content_position", new Integer(contentPosition)),
                new Pair("is_dubbed", Boolean.valueOf(isDubbed)),
                new Pair("has_subtitle", Boolean.valueOf(hasSubtitle)));
        // Season and episode keys are added only when non-null. A movie call with both null sends
        // eight keys, and a call with season 2 and episode 5 sends ten.
        if (seasonNumber != null) {
            hashMap.put("season_number", seasonNumber);
        }
        if (episodeNumber != null) {
            hashMap.put("episode_number", episodeNumber);
        }
        MetrixAnalytics.newEventByName("play_click", hashMap);
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return Unit.INSTANCE;
    }
}
