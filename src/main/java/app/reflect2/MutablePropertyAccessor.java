/*
 * Property descriptor that also exposes a setter typed as FunctionFlags.
 */
package app.reflect2;

public interface MutablePropertyAccessor extends PropertyDescriptor2 {
    public FunctionFlags getSetter();
}
