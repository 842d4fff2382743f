/*
 * Exposes the lifecycle objects by delegating each accessor to its provider's get(), and keeps no
 * state of its own. The builder's only effect is to store the internal component in the shared
 * LifecycleComponentDependencies instance. That call therefore carries the dependency, and build()
 * does not check that it was made.
 */
package ir.dorravo.lifecycle.di

import ir.dorravo.internal.di.MetrixInternalComponent
import ir.dorravo.lifecycle.AppLifecycleNotifier_Provider
import ir.dorravo.lifecycle.AppState_Provider
import ir.dorravo.lifecycle.Lifecycle_Provider
import ir.dorravo.lifecycle.AppLifecycleNotifier
import ir.dorravo.lifecycle.AppState
import ir.dorravo.lifecycle.Lifecycle

internal class DILifecycleComponent private constructor() : LifecycleComponent {

    override fun lifecycle(): Lifecycle = Lifecycle_Provider.get()

    override fun lifecycleNotifier(): AppLifecycleNotifier = AppLifecycleNotifier_Provider.get()

    override fun appState(): AppState = AppState_Provider.get()

    companion object {
        fun builder() = Builder()
    }

    class Builder {
        fun metrixInternalComponent(metrixInternalComponent: MetrixInternalComponent): Builder {
            LifecycleComponentDependencies.INSTANCE.setMetrixInternalComponent(metrixInternalComponent)
            return this
        }

        fun build(): LifecycleComponent {
            // Returns a new instance with no fields on each call.
            return DILifecycleComponent()
        }
    }
}
