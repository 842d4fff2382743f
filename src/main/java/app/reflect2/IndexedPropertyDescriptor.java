package app.reflect2;

import functions.ComposableContent;

public interface IndexedPropertyDescriptor extends PropertyDescriptor2, ComposableContent {
    /**
     * Narrows PropertyDescriptor2.getGetter to IndexedGetterFlags; implementations must return
     * that type.
     */
    public IndexedGetterFlags getGetter();
}
