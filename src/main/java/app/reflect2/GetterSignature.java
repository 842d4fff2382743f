package app.reflect2;

import functions.ValueCallback;

/**
 * Getter type returned by IndexedPropertyWithDelegate.getGetter; adds no members of its own.
 */
public interface GetterSignature extends GetterFlags, ValueCallback {
}
