/*
 * One-argument mutable property whose setter is narrowed to SetterDescriptor.
 */
package app.reflect2;

public interface MutablePropertyWithSetter extends IndexedPropertyWithDelegate, MutablePropertyAccessor {
    SetterDescriptor getSetter();
}
