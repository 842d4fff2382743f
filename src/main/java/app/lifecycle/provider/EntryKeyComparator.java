/*
 * Orders map entries by their String keys, in natural string order; an entry whose key is not a
 * String fails the cast.
 */
package app.lifecycle.provider;

import java.util.Comparator;
import java.util.Map;

public final class EntryKeyComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((String) ((Map.Entry) obj).getKey()).compareTo((String) ((Map.Entry) obj2).getKey());
    }
}
