/*
 * Function0 whose invoke has no effect and returns Unit, shared through one static instance.
 */
package app.ui.support;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/** Action that does nothing. */
public final class EmptyAction implements Function0 {
    /**
     * A single shared instance is enough because the object holds no state.
     */
    public static final EmptyAction instance = new EmptyAction();
    @Override public final Object invoke() { return Unit.INSTANCE; }
}
