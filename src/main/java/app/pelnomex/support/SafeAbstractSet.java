/*
 * Set base that routes removeAll to CollectionHelper and rejects a null argument to retainAll.
 */
package app.pelnomex.support;

import java.util.AbstractSet;
import java.util.Collection;

public abstract class SafeAbstractSet extends AbstractSet {
    @Override // java.util.AbstractSet, java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean removeAll(Collection collection) {
        return CollectionHelper.removeAll(this, collection);
    }

    @Override // java.util.AbstractSet, java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean retainAll(Collection collection) {
        // Throws NullPointerException for a null collection before the inherited retainAll runs.
        collection.getClass();
        return super.retainAll(collection);
    }
}
