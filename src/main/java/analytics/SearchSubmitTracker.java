/*
 * Reports a submitted search as one "search_submit" analytics event that carries the query, its
 * length, the number of results and whether any result exists.
 */
package analytics;

import ir.dorravo.analytics.MetrixAnalytics;

import kotlin.Pair;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.collections.MapsKt;

public final class SearchSubmitTracker {
    /**
     * resultsCount and hasResult arrive separately and nothing here checks that they agree, so 0
     * results with hasResult true is sent exactly as given.
     */
    public final Unit trackSearchSubmit(String query, int queryLength, int resultsCount, boolean hasResult) {
        Pair[] pairArr = new Pair[4];
        pairArr[0] = new Pair("search_query", query);
        Integer num = new Integer(queryLength);
        pairArr[1] = new Pair("search_query_length", num);
        Integer num2 = new Integer(resultsCount);
        pairArr[2] = new Pair("results_count", num2);
        Boolean hasResultValue = Boolean.valueOf(hasResult);
        pairArr[3] = new Pair("has_result", hasResultValue);

        MetrixAnalytics.newEventByName("search_submit", MapsKt.mapOf(pairArr));
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return Unit.INSTANCE;
    }
}
