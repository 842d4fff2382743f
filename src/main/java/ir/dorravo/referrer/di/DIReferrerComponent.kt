/*
 * Exposes referrer dependencies by delegating each accessor to a static provider object, so
 * instances hold no state of their own. The builder writes the internal component into the shared
 * ReferrerComponentDependencies holder before build returns a new component. That value is global,
 * so a later builder call replaces it for every component.
 */
package ir.dorravo.referrer.di

import android.content.Context
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.di.MetrixInternalComponent
import ir.dorravo.referrer.Referrer
import ir.dorravo.referrer.ReferrerStateController
import ir.dorravo.referrer.ReferrerStateController_Provider
import ir.dorravo.referrer.Referrer_Provider
import ir.dorravo.referrer.internal.ReferrerLifecycle
import ir.dorravo.referrer.internal.ReferrerLifecycle_Provider

/**
 * The private constructor means instances come only from Builder.build.
 */
internal class DIReferrerComponent private constructor() : ReferrerComponent {

    override fun context(): Context {
        return Context_Provider.get()
    }

    override fun metrixStorage(): MetrixStorage {
        return MetrixStorage_Provider.get()
    }

    override fun referrerCapturer(): ReferrerStateController =
        ReferrerStateController_Provider.get()

    override fun referrerLifecycle(): ReferrerLifecycle = ReferrerLifecycle_Provider.get()

    override fun referrer(): Referrer = Referrer_Provider.get()

    companion object {
        fun builder(): DIReferrerComponent.Builder = Builder()
    }

    internal class Builder {
        fun metrixInternalComponent(metrixInternalComponent: MetrixInternalComponent): Builder {
            ReferrerComponentDependencies.metrixInternalComponent = metrixInternalComponent
            return this
        }

        /**
         * build does not check that metrixInternalComponent was called first.
         */
        fun build(): ReferrerComponent = DIReferrerComponent()
    }
}
