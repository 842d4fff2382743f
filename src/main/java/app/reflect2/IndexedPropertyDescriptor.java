/*
 * Two-argument property descriptor whose getter is narrowed to IndexedGetterFlags.
 */
package app.reflect2;

import kotlin.jvm.functions.Function2;

public interface IndexedPropertyDescriptor extends PropertyDescriptor2, Function2 {
    public IndexedGetterFlags getGetter();
}
