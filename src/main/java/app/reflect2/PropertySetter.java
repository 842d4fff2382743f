package app.reflect2;

import functions.ValueCallback;

/**
 * Setter type returned by MutablePropertyDescriptor.getSetter; adds no members.
 */
public interface PropertySetter extends FunctionFlags, ValueCallback {
}
