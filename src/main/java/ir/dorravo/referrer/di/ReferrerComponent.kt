/*
 * Declares what the referrer module exposes, plus the providers that lend it the context and
 * storage of the internal component. Both providers read
 * ReferrerComponentDependencies.metrixInternalComponent, which is lateinit. That field must be
 * assigned before either get() is called, or it throws UninitializedPropertyAccessException.
 */
package ir.dorravo.referrer.di

import android.content.Context
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.di.MetrixInternalComponent
import ir.dorravo.internal.init.MetrixModuleComponent
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.referrer.Referrer
import ir.dorravo.referrer.ReferrerStateController
import ir.dorravo.referrer.internal.ReferrerLifecycle

/** What the referrer module gives the other modules. */
interface ReferrerComponent : MetrixModuleComponent {
    fun context(): Context
    fun metrixStorage(): MetrixStorage
    fun referrerCapturer(): ReferrerStateController
    fun referrerLifecycle(): ReferrerLifecycle
    fun referrer(): Referrer
}

/** The internal component the referrer module was built with; set by DIReferrerComponent.Builder. */
object ReferrerComponentDependencies {
    lateinit var metrixInternalComponent: MetrixInternalComponent
}

internal object Context_Provider : Provider<Context> {
    /**
     * Nothing is cached here: each call asks the internal component again, so a later reassignment
     * of the dependency takes effect at once.
     */
    override fun get() = ReferrerComponentDependencies.metrixInternalComponent.context()
}

internal object MetrixStorage_Provider : Provider<MetrixStorage> {
    override fun get() = ReferrerComponentDependencies.metrixInternalComponent.metrixStorage()
}
