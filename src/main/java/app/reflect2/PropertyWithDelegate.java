package app.reflect2;

import functions.ZeroArgFunction;

public interface PropertyWithDelegate extends PropertyDescriptor2, ZeroArgFunction {
    public Object get();

    public Object getDelegate();

    /**
     * Narrows PropertyDescriptor2.getGetter to GetterDescriptor; implementations must return that
     * type.
     */
    public GetterDescriptor getGetter();
}
