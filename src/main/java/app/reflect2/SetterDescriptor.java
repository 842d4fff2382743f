package app.reflect2;

import functions.ComposableContent;

/**
 * Setter type returned by MutablePropertyWithSetter.getSetter; adds no members.
 */
public interface SetterDescriptor extends FunctionFlags, ComposableContent {
}
