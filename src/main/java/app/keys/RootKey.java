/*
 * A cache key whose instances all compare equal, hash to one constant and print as _root_, so any
 * instance can stand for any other.
 */
package app.keys;

public final class RootKey implements CacheKey {

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof RootKey;
    }

    @Override
    public int hashCode() {
        return -1466499394;
    }

    @Override
    public String toString() {
        return "_root_";
    }

}
