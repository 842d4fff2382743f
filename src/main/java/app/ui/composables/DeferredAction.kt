/*
 * Wraps one of nine deferred calls in a no-argument function object, choosing the branch by
 * actionId and casting the captured target to the type that branch expects. Branches 0, 1 and the
 * fallback send an intent or call a callback and return Unit. The other branches return a value: a
 * resolved repository, a new view model, a scope, a collected set or the target itself. If the
 * target's type does not match its actionId, the call fails with ClassCastException only when
 * invoke runs, not when the object is built.
 */
package app.ui.composables

import app.encoding2.KoinScopeResolver
import app.viewmodel.ViewModelUtils

import com.pelnomex.app.api_pelnomex.config.ConfigRepository
import com.pelnomex.app.tvlogin.TvLoginActivity
import com.pelnomex.app.tvlogin.TvLoginViewModel
import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
import com.pelnomex.app.ui_login.LoginActivity
import com.pelnomex.app.ui_login.LoginViewModel
import com.pelnomex.app.ui_profile.screens.scanner.ScannerViewModel
import com.pelnomex.app.work.GetConfigWork

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope

// Runs one of several deferred actions on the captured target, chosen by actionId.
class DeferredAction(
    val target: Any,
    val actionId: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (actionId) {
            0 -> {
                (target as ScannerViewModel).processIntent(AudioSubtitleBinder)
                Unit
            }
            1 -> {
                (target as HistoryViewModel).onIntent(app.history2.AudioSubtitleBinder)
                Unit
            }
            // Fetches ConfigRepository from the Koin root scope with no qualifier, so this branch
            // needs that root-scope definition to exist.
            2 -> (target as GetConfigWork).getKoin().scopeRegistry.rootScope.get(ConfigRepository::class, null)
            // Builds the view model in the activity's own ViewModelStore and Koin scope, so it
            // lives as long as that store keeps it.
            3 -> (target as TvLoginActivity).let { activity ->
                ViewModelUtils.createViewModel(
                    TvLoginViewModel::class,
                    activity.viewModelStore,
                    activity.defaultViewModelCreationExtras,
                    KoinScopeResolver.getKoinScope(activity),
                    null,
                )
            }
            // The display name is built from param.a and the bounds come from param.b.upperBounds.
            4 -> (target as m9.b_2).let { param ->
                TypeIntersectionScope.create(
                    "Scope for type parameter ${param.a.asString()}",
                    param.b.upperBounds,
                )
            }
            5 -> (target as m9.f).let { scope ->
                val collection: MutableCollection<Any?> = HashSet()
                @Suppress("UNCHECKED_CAST")
                for (name in scope.d.j.invoke() as Set<Name>) {
                    val location = NoLookupLocation.FOR_NON_TRACKED_SCOPE
                    // Functions and variables for each name go into the same collection, so
                    // callers get both kinds mixed together.
                    collection.addAll(scope.getContributedFunctions(name, location))
                    collection.addAll(scope.getContributedVariables(name, location))
                }
                collection
            }
            // The cast checks only that the target is a List, not its element type, and returns it
            // unchanged.
            6 -> target as List<*>
            7 -> (target as LoginActivity).let { activity ->
                ViewModelUtils.createViewModel(
                    LoginViewModel::class,
                    activity.viewModelStore,
                    activity.defaultViewModelCreationExtras,
                    KoinScopeResolver.getKoinScope(activity),
                    null,
                )
            }
            else -> {
                // Any actionId not matched above, including negative ones, lands here; the
                // callback's result is discarded and Unit is returned.
                @Suppress("UNCHECKED_CAST")
                (target as (Boolean) -> Any?).invoke(false)
                Unit
            }
        }
    }
}
