/*
 * Holds the three component objects of the SDK in static fields, so every caller, through INSTANCE
 * or the fields themselves, sees one shared set. Each component is written with its setter and
 * read with its getter. A getter called before its setter throws
 * UninitializedPropertyAccessException naming the field, so setup must set a component before
 * anything reads it. The fields are public, so they can also be assigned directly, which skips the
 * setters' null check.
 */
package ir.dorravo.di;

import ir.dorravo.internal.di.MetrixInternalComponent;
import ir.dorravo.lifecycle.di.LifecycleComponent;
import ir.dorravo.referrer.di.ReferrerComponent;

import kotlin.jvm.internal.Intrinsics;

public final class MetrixComponentDependencies {
    public static MetrixInternalComponent metrixInternalComponent;

    public static ReferrerComponent referrerComponent;

    public static LifecycleComponent lifecycleComponent;

    /**
     * INSTANCE carries no state of its own, because the getters and setters read and write the
     * static fields, so every call through it shares them.
     */
    public static final MetrixComponentDependencies INSTANCE = new MetrixComponentDependencies();

    private MetrixComponentDependencies() {
    }

    public final MetrixInternalComponent getMetrixInternalComponent() {
        // The field is read once into a local so the null test and the return see the same value.
        MetrixInternalComponent metrixInternalComponent = MetrixComponentDependencies.metrixInternalComponent;
        if (metrixInternalComponent != null) {
            return metrixInternalComponent;
        } else {
            // This call always throws, so the throw on the next line is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("metrixInternalComponent");
            throw null;
        }
    }

    public final void setMetrixInternalComponent(MetrixInternalComponent metrixInternalComponent) {
        // A null argument fails here, before the field is touched, so a failed set leaves the
        // earlier component in place.
        Intrinsics.checkNotNullParameter(metrixInternalComponent, "<set-?>");
        MetrixComponentDependencies.metrixInternalComponent = metrixInternalComponent;
    }

    public final ReferrerComponent getReferrerComponent() {
        ReferrerComponent referrerComponent = MetrixComponentDependencies.referrerComponent;
        if (referrerComponent != null) {
            return referrerComponent;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("referrerComponent");
            throw null;
        }
    }

    public final void setReferrerComponent(ReferrerComponent referrerComponent) {
        Intrinsics.checkNotNullParameter(referrerComponent, "<set-?>");
        MetrixComponentDependencies.referrerComponent = referrerComponent;
    }

    public final LifecycleComponent getLifecycleComponent() {
        LifecycleComponent lifecycleComponent = MetrixComponentDependencies.lifecycleComponent;
        if (lifecycleComponent != null) {
            return lifecycleComponent;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleComponent");
            throw null;
        }
    }

    public final void setLifecycleComponent(LifecycleComponent lifecycleComponent) {
        Intrinsics.checkNotNullParameter(lifecycleComponent, "<set-?>");
        MetrixComponentDependencies.lifecycleComponent = lifecycleComponent;
    }
}
