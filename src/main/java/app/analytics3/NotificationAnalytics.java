/*
 * Sends one named analytics event when a notification is opened. The notification and content
 * fields go along as a string-keyed attribute map.
 */
package app.analytics3;

import ir.dorravo.analytics.MetrixAnalytics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class NotificationAnalytics {

    public final Unit trackNotificationOpen(
        String notificationId,
        String notificationType,
        String contentId,
        String contentTitle,
        String contentType,
        String deepLink
    ) {
        // Each argument is stored under its own fixed snake_case key. The six keys are all
        // different, so no pair overwrites another, and a null argument is passed through as a
        // null map value.
        MetrixAnalytics.newEventByName(
            "notification_open",
            kotlin.collections.MapsKt.mapOf(
                new Pair<>("notification_id", notificationId),
                new Pair<>("notification_type", notificationType),
                new Pair<>("content_id", contentId),
                new Pair<>("content_title", contentTitle),
                new Pair<>("content_type", contentType),
                new Pair<>("deep_link", deepLink)
            )
        );
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Returns the Unit singleton so the method fits a Kotlin Unit-returning signature.
        return Unit.INSTANCE;
    }

}
