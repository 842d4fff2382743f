/*
 * Kotlin callable that has a getter and reports its const and lateinit flags.
 */
package app.reflect2;

public interface PropertyDescriptor2 extends kotlin.reflect.KCallable {
    GetterFlags getGetter();

    public boolean isConst();

    public boolean isLateinit();

}
