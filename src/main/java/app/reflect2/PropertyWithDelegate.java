/*
 * Zero-argument property offering get, getDelegate and a GetterDescriptor getter.
 */
package app.reflect2;

import kotlin.jvm.functions.Function0;

public interface PropertyWithDelegate extends PropertyDescriptor2, Function0 {
    public Object get();

    public Object getDelegate();

    public GetterDescriptor getGetter();
}
