/*
 * Builds a MainViewModel as a Koin definition by casting the first argument to a scope and
 * resolving MainVmApi and PelnomexPreferencesImpl from it by class; the second argument is
 * ignored.
 */
package app.module

import com.pelnomex.app.MainViewModel
import com.pelnomex.app.api_pelnomex.mainVm.MainVmApi
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import org.koin.core.scope.Scope as KoinScope

class MainViewModelDefinition : (Any?, Any?) -> Any? {
	override fun invoke(first: Any?, second: Any?): Any? {
		val scope = first as KoinScope
		val api = scope.get<Any>(MainVmApi::class, null)
		val preferences = scope.get<Any>(PelnomexPreferencesImpl::class, null) as PelnomexPreferencesImpl
		return MainViewModel(api as MainVmApi, preferences)
	}
}
