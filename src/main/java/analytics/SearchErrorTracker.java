/*
 * Sends one "search_error" analytics event whose parameters describe a failed search: the error
 * message, a fixed error type, the query text and its length.
 */
package analytics;

import ir.dorravo.analytics.MetrixAnalytics;

import kotlin.Pair;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.collections.MapsKt;

public final class SearchErrorTracker {
    public final Unit trackSearchError(int queryLength, String errorMessage, String query) {
        Pair[] pairArr = new Pair[5];
        pairArr[0] = new Pair("error_code", "");
        pairArr[1] = new Pair("error_message", errorMessage);
        pairArr[2] = new Pair("error_type", "search_error");
        pairArr[3] = new Pair("search_query", query);
        Integer num = new Integer(queryLength);
        pairArr[4] = new Pair("search_query_length", num);
        // The five pairs become one map in array order, and queryLength is boxed because map
        // values are objects.
        MetrixAnalytics.newEventByName("search_error", MapsKt.mapOf(pairArr));
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return Unit.INSTANCE;
    }
}
