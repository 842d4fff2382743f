/*
 * Zero-argument mutable property whose setter is narrowed to PropertySetter.
 */
package app.reflect2;

public interface MutablePropertyDescriptor extends PropertyWithDelegate, MutablePropertyAccessor {
    PropertySetter getSetter();
}
