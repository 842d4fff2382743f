/*
 * One-argument property that reads its value and delegate by index, with a GetterSignature getter.
 */
package app.reflect2;

import kotlin.jvm.functions.Function1;

public interface IndexedPropertyWithDelegate extends PropertyDescriptor2, Function1 {
    public Object get(Object index);

    public Object getDelegate(Object index);

    GetterSignature getGetter();
}
