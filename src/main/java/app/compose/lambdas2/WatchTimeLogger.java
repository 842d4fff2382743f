/*
 * Logs each list it receives through emit as one info line tagged WatchTimeDebug, holding the
 * list's size and the string K8.u.R builds from it with NavigationSetupLambda(3), then returns
 * Unit directly; for three rows the line starts with ALL watch_time rows in DB (3):.
 */
package app.compose.lambdas2;

import android.util.Log;

import app.navigation.graph.NavigationSetupLambda;

import java.util.List;

public final class WatchTimeLogger implements O9.e {
    public static final WatchTimeLogger INSTANCE = new WatchTimeLogger();

    @Override
    public final Object emit(Object obj, N8.b_2 continuation) {
        List list = (List) obj;
        String joinedRows = K8.u.R((Iterable) list, null, null, null, new NavigationSetupLambda(3), 31);
        int size = list.size();
        StringBuilder sb = new StringBuilder();
        sb.append("ALL watch_time rows in DB (");
        sb.append(size);
        sb.append("): ");
        sb.append(joinedRows);
        Log.i("WatchTimeDebug", sb.toString());
        return kotlin.Unit.INSTANCE;
    }
}
