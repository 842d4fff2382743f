package app.reflect2;

import functions.ComposableContent;

/**
 * Getter type returned by IndexedPropertyDescriptor.getGetter; adds no members of its own.
 */
public interface IndexedGetterFlags extends GetterFlags, ComposableContent {
}
