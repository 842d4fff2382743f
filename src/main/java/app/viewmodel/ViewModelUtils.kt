/*
 * Creates or fetches a view model of the given class. A Koin view model factory is built from the
 * scope, with the creation lambda as its parameters, and a ViewModelProvider over the given store
 * and extras hands back the instance.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope as KoinScope

import org.koin.viewmodel.factory.KoinViewModelFactory as ScopedViewModelFactory

import kotlin.reflect.KClass

fun <VM : ViewModel> createViewModel(
    vmClass: KClass<VM>,
    viewModelStore: ViewModelStore,
    extras: CreationExtras,
    scope: KoinScope,
    creation: (() -> Any?)?
): VM {
    @Suppress("UNCHECKED_CAST")
    val factory = ScopedViewModelFactory(vmClass, scope, null, creation as ParametersDefinition?)
    val provider = ViewModelProvider.create(viewModelStore, factory, extras)
    // Result unused; the view model is looked up by class only
    vmClass.qualifiedName
    // get reuses an instance already stored for this class and creates one only when it is absent.
    return provider.get(vmClass)
}
