/*
 * Looks up a Moshi JSON adapter for the given class with no qualifier annotations, passing the
 * given name through to that lookup.
 */
package ir.dorravo.notification.actions;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;

public abstract class ActionJson {

    public static JsonAdapter createAdapter(Moshi moshi, Class type, String name, String param) {
        return moshi.adapter(type, EmptySet.INSTANCE, name);
    }
}
