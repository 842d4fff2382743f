/*
 * Orders Google API Scope objects by comparing their scope URI strings with String.compareTo. The
 * type field selects a branch, but both branches perform the same comparison. INSTANCE is a shared
 * type-0 comparator.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public static final ScopeComparator INSTANCE = new ScopeComparator(0);
    public final int type;

    public ScopeComparator(int n) {
        this.type = n;
    }

    @Override
    public final int compare(Object first, Object second) {
        int compareTo;
        int n;
        // Throws ClassCastException if either argument is not a Scope. A null scope URI throws
        // NullPointerException.
        switch (type) {
            case 0: {
                Scope firstScope = (Scope) first;
                Scope secondScope = (Scope) second;
                compareTo = firstScope.getScopeUri().compareTo(secondScope.getScopeUri());
                return compareTo;
            }
            default: {
                Scope firstScope = (Scope) first;
                Scope secondScope = (Scope) second;
                n = firstScope.getScopeUri().compareTo(secondScope.getScopeUri());
                return n;
            }
        }
    }
}
