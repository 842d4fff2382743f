/*
 * Holds one object fixed at construction and serves it as a provider and as a Glide rewinder,
 * whose rewind returns the object unchanged and whose cleanup does nothing. test passes the
 * candidate and the held object to ObjectMatcher.matches.
 */
package app.di2;

import app.filter.ObjectFilter;
import app.util.ObjectMatcher;

import com.bumptech.glide.load.data.DataRewinder;

public final class InstanceHolder implements InstanceProvider, DataRewinder, ObjectFilter {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object rewindAndGet() {
        return this.instance;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public Object get() {
        return this.instance;
    }

    @Override
    public boolean test(Object candidate) {
        return ObjectMatcher.matches(candidate, this.instance);
    }
}
