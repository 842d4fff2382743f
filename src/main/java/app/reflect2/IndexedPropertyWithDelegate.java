package app.reflect2;

import functions.ValueCallback;

public interface IndexedPropertyWithDelegate extends PropertyDescriptor2, ValueCallback {
    /**
     * Reads take one argument; getGetter below narrows the getter to GetterSignature.
     */
    public Object get(Object index);

    public Object getDelegate(Object index);

    GetterSignature getGetter();
}
