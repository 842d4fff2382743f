package ir.dorravo.lifecycle.di

import ir.dorravo.internal.init.MetrixModuleComponent
import ir.dorravo.lifecycle.AppLifecycleNotifier
import ir.dorravo.lifecycle.AppState
import ir.dorravo.lifecycle.Lifecycle

/** What the lifecycle module gives the other modules. */
interface LifecycleComponent : MetrixModuleComponent {
    fun lifecycle(): Lifecycle
    fun lifecycleNotifier(): AppLifecycleNotifier
    fun appState(): AppState
}
