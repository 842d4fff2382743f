/*
 * Kotlin callable and function that also reports its external, infix, inline, operator and suspend
 * modifiers.
 */
package app.reflect2;

public interface FunctionModifiers extends kotlin.reflect.KCallable, kotlin.Function {

    public boolean isExternal();

    public boolean isInfix();

    public boolean isInline();

    public boolean isOperator();

    @Override
    public boolean isSuspend();
}
