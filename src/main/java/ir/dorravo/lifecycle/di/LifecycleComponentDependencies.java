/*
 * Holds the internal component for the lifecycle code in a static field set from outside.
 * setMetrixInternalComponent must run before getMetrixInternalComponent, or the getter throws
 * UninitializedPropertyAccessException.
 */
package ir.dorravo.lifecycle.di;

import ir.dorravo.internal.di.MetrixInternalComponent;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleComponentDependencies {
    public static final LifecycleComponentDependencies INSTANCE = new LifecycleComponentDependencies();
    /**
     * Public and static, so code can also assign it directly, without the setter's null check.
     */
    public static MetrixInternalComponent metrixInternalComponent;

    private LifecycleComponentDependencies() {
    }

    public final MetrixInternalComponent getMetrixInternalComponent() {
        MetrixInternalComponent component = metrixInternalComponent;
        if (component != null) {
            return component;
        }
        Intrinsics.throwUninitializedPropertyAccessException("metrixInternalComponent");
        throw null;
    }

    public final void setMetrixInternalComponent(MetrixInternalComponent component) {
        // Null is rejected with an exception, so a value stored through this setter is never null.
        Intrinsics.checkNotNullParameter(component, "<set-?>");
        metrixInternalComponent = component;
    }
}
