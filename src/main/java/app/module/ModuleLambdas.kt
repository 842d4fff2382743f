/*
 * One invoke dispatches on the index fixed at construction, and each branch reads its two untyped
 * arguments differently. Definition branches cast the first argument to a scope, resolve each
 * dependency by class with a null qualifier, and return a new repository, use case, holder or view
 * model; they ignore the second argument. Composable branches cast the arguments to a Composer and
 * a changed bitmask, emit at most one icon or text between optional trace markers, and return
 * Unit. Branches 26 to 28 are coroutine context fold steps. Callers must pair each index with
 * matching argument types, because a mismatched cast throws.
 */
package app.module

import analytics.detail.DetailAnalyticsTracker
import analytics.tracker.AppMetricaLogger
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.CategoryRepository
import app.callbacks.SuspendHandler
import app.categorydetail.holder.CategoryDetailHolder
import app.encoding2.resolveApplication
import app.network.constants.PreloadController
import app.profile.ProfileUpdater
import com.pelnomex.app.domains.profile.usecase.ProfileUseCase
import app.prefs.AppPreferences
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import app.profile.Router
import app.ui.theme2.PelnomexTheme
import com.pelnomex.app.api_pelnomex.apis.ConfigWebService2
import com.pelnomex.app.api_pelnomex.apis.SearchWebservice2
import com.pelnomex.app.api_pelnomex.categoty.CategoryApi
import com.pelnomex.app.api_pelnomex.config.ConfigRepositoryImp
import com.pelnomex.app.api_pelnomex.search_filter.SearchFilterApi
import com.pelnomex.app.data.profile.ProfileRepositoryImpl
import com.pelnomex.app.domains.category_detail.GetCategoryDetailUseCase
import com.pelnomex.app.domains.profile.usecase.GetPGListUseCase
import com.pelnomex.app.domains.profile.usecase.GetProfileUseCase
import com.pelnomex.app.domains.profile.usecase.ScannerCodeUseCase
import com.pelnomex.app.ui_category.category.CategoryViewModel
import com.pelnomex.app.ui_category.data.CategoryRepositoryImpl
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailViewModel
import com.pelnomex.app.ui_reels.ReelsViewModel
import coroutines.ContextSet
import coroutines.CoroutineElement
import di.KoinScope

// Koin definitions and composable singleton bodies, selected by index.
class ModuleLambdas(@JvmField val index: Int) : (Any?, Any?) -> Any? {
	/**
	 * Every index outside 0 to 28, including negatives, reaches the else branch, so it is treated
	 * as a composable body and its first argument must then be a Composer.
	 */
	override fun invoke(first: Any?, second: Any?): Any? {
		when (index) {
			0 -> {
				val scope = first as KoinScope
				// Builds a new repository around the resolved ConfigWebService2; if get returns
				// anything else, the cast here throws before construction.
				val service = scope.get(ConfigWebService2::class, null) as ConfigWebService2
				return ConfigRepositoryImp(service)
			}
			1 -> {
				val composer = first as Composer
				val changed = second as Int
				// The low two bits of changed decide whether the body must run: changed = 0, 1 or
				// 3 makes (changed and 3) != 2 true and forces execution, while changed = 2 makes
				// it false with a force bit of 2 and 1 = 0, leaving the choice to the composer,
				// which may skip.
				if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
					// Both trace calls run only while isTraceInProgress is true, and the key and
					// label are passed through as given.
					if (isTraceInProgress()) {
						traceEventStart(
							-529902917,
							changed,
							-1,
							"com.pelnomex.app.ui_profile.screens.detail.ComposableSingletons\$AccountDetailScreenKt.lambda\$-529902917.<anonymous> (AccountDetailScreen.kt:97)"
						)
					}
					// Back arrow tinted white, with its description read from the profile module's
					// string resources.
					androidx.compose.material.Icon(
						painter = painterResource(com.pelnomex.app.ui_profile.R.drawable.ic_back),
						contentDescription = stringResource(com.pelnomex.app.ui_profile.R.string.back),
						tint = Color.White
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					// On the skip path the composer jumps past this group's recorded content, so
					// the previous output stays and the body is not re-run.
					composer.skipToGroupEnd()
				}
				return Unit
			}

			2 -> {
				val composer = first as Composer
				val changed = second as Int
				if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(
							1261594723,
							changed,
							-1,
							"com.pelnomex.app.ui_profile.screens.detail.ComposableSingletons\$AccountDetailScreenKt.lambda\$1261594723.<anonymous> (AccountDetailScreen.kt:225)"
						)
					}
					// This body renders nothing, so only the trace markers remain and the lambda
					// contributes no UI.
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			3 -> {
				val scope = first as KoinScope
				// Builds the ui_category CategoryRepositoryImpl, a different class from the
				// data.feature.categoryDetail one built at index 19.
				val api = scope.get(CategoryApi::class, null) as CategoryApi
				return CategoryRepositoryImpl(api)
			}

			4 -> {
				val scope = first as KoinScope
				// This CategoryRepository depends only on a SuspendHandler, not on the API-backed
				// implementation from index 3.
				val handler = scope.get(SuspendHandler::class, null) as SuspendHandler
				return CategoryRepository(handler)
			}

			5 -> {
				val scope = first as KoinScope
				// Needs the CategoryRepository type built at index 4 and two analytics
				// collaborators, passed in this constructor order.
				val repository = scope.get(CategoryRepository::class, null) as CategoryRepository
				val logger = scope.get(AppMetricaLogger::class, null) as AppMetricaLogger
				val tracker = scope.get(DetailAnalyticsTracker::class, null) as DetailAnalyticsTracker
				return CategoryViewModel(repository, logger, tracker)
			}

			6 -> {
				val composer = first as Composer
				val changed = second as Int
				if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(
							-1510753419,
							changed,
							-1,
							"com.pelnomex.app.ui_profile.screens.profile.composable.ComposableSingletons\$ParentalControlBottomSheetKt.lambda\$-1510753419.<anonymous> (ParentalControlBottomSheet.kt:63)"
						)
					}
					// Empty body, as at index 2.
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			7 -> {
				val composer = first as Composer
				val changed = second as Int
				if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(
							1710748403,
							changed,
							-1,
							"com.pelnomex.app.ui_category_detail.detail.ComposableSingletons\$CategoryDetailScreenKt.lambda\$1710748403.<anonymous> (CategoryDetailScreen.kt:156)"
						)
					}
					// Filter heading: text from the category-detail resources, 14 sp at weight 500
					// with 16 dp above and below, in the app font from PelnomexTheme.
					val text: String = stringResource(com.pelnomex.app.ui_category_detail.R.string.filters)
					androidx.compose.material.Text(
						text = text,
						modifier = Modifier.padding(vertical = 16.dp),
						color = Color.Black,
						fontSize = 14.sp,
						fontWeight = FontWeight(500),
						fontFamily = PelnomexTheme.LocalAppFont
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			8 -> {
				val composer = first as Composer
				val changed = second as Int
				if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(
							2007318096,
							changed,
							-1,
							"com.pelnomex.app.ui_category_detail.detail.ComposableSingletons\$CategoryDetailScreenKt.lambda\$2007318096.<anonymous> (CategoryDetailScreen.kt:167)"
						)
					}
					// The filter icon's description is the fixed literal "filter" rather than a
					// localized resource, with 8 dp of start padding.
					androidx.compose.material.Icon(
						painter = painterResource(com.pelnomex.app.ui_category_detail.R.drawable.ic_filter),
						contentDescription = "filter",
						modifier = Modifier.padding(start = 8.dp),
						tint = Color.Black
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			9 -> {
				val composer = first as Composer
				val changed = second as Int
				if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(
							-1420832292,
							changed,
							-1,
							"com.pelnomex.app.ui_profile.screens.scanner.ComposableSingletons\$ScannerScreenKt.lambda\$-1420832292.<anonymous> (ScannerScreen.kt:219)"
						)
					}
					// The same back drawable as index 1, drawn through the Material 3 Icon
					// instead.
					androidx.compose.material3.Icon(
						painter = painterResource(com.pelnomex.app.ui_profile.R.drawable.ic_back),
						contentDescription = "",
						tint = Color.White
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			10 -> {
				val scope = first as KoinScope
				// Resolves the categoryDetail repository that index 19 constructs; index 20
				// repeats this exact construction of GetCategoryDetailUseCase.
				val repository = scope.get(
					com.pelnomex.app.data.feature.categoryDetail.CategoryRepositoryImpl::class,
					null
				) as com.pelnomex.app.data.feature.categoryDetail.CategoryRepositoryImpl
				return GetCategoryDetailUseCase(repository)
			}

			11 -> {
				val scope = first as KoinScope
				// Indices 11 to 15 each resolve ProfileRepositoryImpl and wrap it in a different
				// single-argument type.
				val repository = scope.get(ProfileRepositoryImpl::class, null) as ProfileRepositoryImpl
				return GetPGListUseCase(repository)
			}

			12 -> {
				val scope = first as KoinScope
				val repository = scope.get(ProfileRepositoryImpl::class, null) as ProfileRepositoryImpl
				return GetProfileUseCase(repository)
			}

			13 -> {
				val scope = first as KoinScope
				val repository = scope.get(ProfileRepositoryImpl::class, null) as ProfileRepositoryImpl
				return Router(repository)
			}

			14 -> {
				val scope = first as KoinScope
				val repository = scope.get(ProfileRepositoryImpl::class, null) as ProfileRepositoryImpl
				return ProfileUpdater(repository)
			}

			15 -> {
				val scope = first as KoinScope
				val repository = scope.get(ProfileRepositoryImpl::class, null) as ProfileRepositoryImpl
				return ScannerCodeUseCase(repository)
			}

			16 -> {
				val scope = first as KoinScope
				// The repository and the preferences that logout clears.
				val repository = scope.get(ProfileRepositoryImpl::class, null) as ProfileRepositoryImpl
				// Arguments go in the order repository, AppPreferences, PelnomexPreferencesImpl,
				// and both preferences are resolved inline from the same scope.
				return ProfileUseCase(repository, scope.get(AppPreferences::class, null), scope.get(PelnomexPreferencesImpl::class, null))
			}

			17 -> {
				val composer = first as Composer
				val changed = second as Int
				if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(
							-847577680,
							changed,
							-1,
							"com.pelnomex.app.ui_profile.screens.support.ComposableSingletons\$SupportScreenKt.lambda\$-847577680.<anonymous> (SupportScreen.kt:84)"
						)
					}
					// A null contentDescription leaves this back icon without an accessibility
					// label, unlike index 1, which reads one from resources.
					androidx.compose.material.Icon(
						painter = painterResource(com.pelnomex.app.ui_profile.R.drawable.ic_back),
						contentDescription = null,
						tint = Color.White
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			18 -> {
				val composer = first as Composer
				val changed = second as Int
				if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(
							-978010503,
							changed,
							-1,
							"com.pelnomex.app.ui_reels.composable.ComposableSingletons\$ReelsSettingsSheetKt.lambda\$-978010503.<anonymous> (ReelsSettingsSheet.kt:64)"
						)
					}
					// Empty body, as at indices 2 and 6.
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			19 -> {
				val scope = first as KoinScope
				val webservice = scope.get(SearchWebservice2::class, null) as SearchWebservice2
				val api = scope.get(SearchFilterApi::class, null) as SearchFilterApi
				// Combines the search webservice with the filter API; indices 10, 20 and 21
				// resolve the repository type returned here.
				return com.pelnomex.app.data.feature.categoryDetail.CategoryRepositoryImpl(webservice, api)
			}

			20 -> {
				val scope = first as KoinScope
				val repository = scope.get(
					com.pelnomex.app.data.feature.categoryDetail.CategoryRepositoryImpl::class,
					null
				) as com.pelnomex.app.data.feature.categoryDetail.CategoryRepositoryImpl
				return GetCategoryDetailUseCase(repository)
			}

			21 -> {
				val scope = first as KoinScope
				val repository = scope.get(
					com.pelnomex.app.data.feature.categoryDetail.CategoryRepositoryImpl::class,
					null
				) as com.pelnomex.app.data.feature.categoryDetail.CategoryRepositoryImpl
				// The holder takes the same repository type as the use case built at index 20.
				return CategoryDetailHolder(repository)
			}

			22 -> {
				val scope = first as KoinScope
				val useCase = scope.get(GetCategoryDetailUseCase::class, null) as GetCategoryDetailUseCase
				val holder = scope.get(CategoryDetailHolder::class, null) as CategoryDetailHolder
				// Pairs a use case of the type indices 10 and 20 build with a holder of the type
				// index 21 builds.
				return CategoryDetailViewModel(useCase, holder)
			}

			23 -> {
				val scope = first as KoinScope
				// resolveApplication is called once for the view model and again for the
				// PreloadController passed to it.
				return ReelsViewModel(
					resolveApplication(scope),
					PreloadController(
						resolveApplication(scope)
					)
				)
			}

			24 -> {
				val composer = first as Composer
				val changed = second as Int
				if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(
							1289941510,
							changed,
							-1,
							"com.pelnomex.app.selvoro.comments.ComposableSingletons\$CommentsScreenKt.lambda\$1289941510.<anonymous> (CommentsScreen.kt:122)"
						)
					}
					// Comment-input placeholder text in a fixed opaque color, in the app font.
					val text: String = stringResource(com.pelnomex.app.selvoro.R.string.writeCommentPlaceHolder)
					androidx.compose.material3.Text(
						text = text,
						color = Color(0xFFA39EACL),
						fontFamily = PelnomexTheme.LocalAppFont
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			25 -> {
				val composer = first as Composer
				val changed = second as Int
				if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(
							12256199,
							changed,
							-1,
							"com.pelnomex.app.selvoro.comments.ComposableSingletons\$CommentsScreenKt.lambda\$12256199.<anonymous> (CommentsScreen.kt:109)"
						)
					}
					// Send icon fixed at 24 dp square, tinted gray.
					androidx.compose.material3.Icon(
						painter = painterResource(com.pelnomex.app.selvoro.R.drawable.ic_send),
						contentDescription = "",
						modifier = Modifier.Companion.size(
							24.dp
						),
						tint = Color.Gray
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

			26 -> {
				// Fold step that keeps the accumulated flag unchanged.
				val acc = first as Boolean
				// The cast only checks that second is a CoroutineElement and throws otherwise; its
				// value is discarded, so (true, element) returns true and (false, element) returns
				// false.
				second as CoroutineElement
				return acc
			}

			27 -> {
				// Adds the element to the context set through its plus; index 28 performs the same
				// operation.
				return (first as ContextSet).plus(second as CoroutineElement)
			}

			28 -> {
				return (first as ContextSet).plus(second as CoroutineElement)
			}

			else -> {
				val composer = first as Composer
				val changed = second as Int
				if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(
							-259609394,
							changed,
							-1,
							"com.pelnomex.app.selvoro.detail.ComposableSingletons\$MovieDetailKt.lambda\$-259609394.<anonymous> (MovieDetail.kt:205)"
						)
					}
					// Close icon from the selvoro resources with a fixed opaque tint.
					androidx.compose.material3.Icon(
						painter = painterResource(com.pelnomex.app.selvoro.R.drawable.ic_close_square),
						contentDescription = "",
						tint = Color(0xFFEDECF1L)
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}
		}
	}
}
