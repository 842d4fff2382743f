/*
 * Acts as one function object whose kind number selects what it builds when a dependency container
 * or the Compose runtime calls it with two untyped arguments. Most kinds cast the first argument
 * to KoinScope and the second to InjectionParameters, then assemble an API, repository, DAO, view
 * model or helper from other instances fetched through get with no qualifier. Kinds 8, 9, 21 and
 * 22 instead take a Composer and change flags and draw a small piece of UI, while 19 and 20 take a
 * NamedDescriptor and a list of type arguments and resolve an instance through TypeResolver.
 * Passing the wrong argument types for a kind fails with ClassCastException.
 */
package app.di

import analytics.AnalyticsHolder
import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.room.Room
import tracking.DetailAnalyticsTracker
import app.context.ContextResolver
import history.AppDatabase2
import app.debugpanel.DebugPanelViewModel
import app.device.ContextHelper
import app.inject.KoinScope
import app.inject.parameters.InjectionParameters
import app.keyset.KeysetDefaults
import app.koin.modules.TypeMatcher
import app.playback.EventSourceHolder
import app.player.PlayerConfigStore
import app.prefs.AppPreferences
import app.reflect2.NamedDescriptor
import app.reviews.ThemeColors
import searchquery.SearchQueryDao as ProfileState2
import app.settings.SettingsHelper
import app.storage.StorageHelper
import app.pelnomex.support.SerializerFactory
import app.support.TypeResolver
import com.pelnomex.app.SharedViewModel
import com.pelnomex.app.analytics.newMetrica.discovery.DiscoveryReporterRepositoryImpl
import com.pelnomex.app.analytics.newMetrica.homeMobile.HomeMobileReporterRepositoryImpl
import com.pelnomex.app.api_pelnomex.di.provideAnalyticsWebservice
import com.pelnomex.app.api_pelnomex.di.provideCategoryApi
import com.pelnomex.app.api_pelnomex.di.provideConfigWebService
import com.pelnomex.app.api_pelnomex.di.provideFiltersWebservice
import com.pelnomex.app.api_pelnomex.di.provideMainVmApi
import com.pelnomex.app.api_pelnomex.di.provideMovieWebservice
import com.pelnomex.app.api_pelnomex.di.providePlaylistApi
import com.pelnomex.app.api_pelnomex.di.provideVideoLinkWebservice
import com.pelnomex.app.api_pelnomex.search_filter.SearchFilterApi
import com.pelnomex.app.pelnomex_db.AppDatabase
import com.pelnomex.app.pelnomex_db.search_query.repository.SearchHistoryWriter
import com.pelnomex.app.pelnomex_db.watch_time.WatchTimeDao
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.data.profile.ProfileRepositoryImpl
import com.pelnomex.app.ui_search_filter.data.SearchFilterRepositoryImpl
import com.pelnomex.app.ui_search_filter.filter.SearchFilterViewModel

/**
 * Fixed label text tinted with ThemeColors.actionColor at 13sp; kind 8 draws it.
 */
private val rateButtonLabel: @Composable () -> Unit = {
    Text(
        text = "\u062b\u0628\u062a \u0646\u0638\u0631",
        color = ThemeColors.actionColor,
        fontSize = 13.sp
    )
}

/**
 * Edit icon at 20dp with a null content description, so accessibility services treat it as
 * decorative; kind 9 draws it.
 */
private val editRateIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(com.pelnomex.app.selvoro.R.drawable.ic_edit_2),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = ThemeColors.actionColor
    )
}

/**
 * Draws nothing; kind 21 runs it.
 */
private val emptyContent: @Composable () -> Unit = {}

/**
 * White back icon taken from the search filter module's resources; kind 22 draws it.
 */
private val backIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(com.pelnomex.app.ui_search_filter.R.drawable.ic_back),
        contentDescription = "back",
        tint = Color.White
    )
}

// A composable lambda is invoked with the composer and the change flags.
@Suppress("UNCHECKED_CAST")
private fun runComposable(content: @Composable () -> Unit, composer: Any?, changed: Any?) {
    (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
}

/**
 * The kind is fixed at construction and exposed as a plain JVM field, so one instance always
 * builds the same thing on every call.
 */
class DiFactory(@JvmField val kind: Int) : (Any?, Any?) -> Any? {

    // Each kind is either a dependency definition or a composable body.
    override fun invoke(scope: Any?, params: Any?): Any? = when (kind) {
        // Kinds 0 to 7 pass the cast scope and parameters unchanged to the matching provider
        // function.
        0 -> providePlaylistApi(scope as KoinScope, params as InjectionParameters)
        1 -> provideCategoryApi(scope as KoinScope, params as InjectionParameters)
        2 -> provideMainVmApi(scope as KoinScope, params as InjectionParameters)
        3 -> provideVideoLinkWebservice(scope as KoinScope, params as InjectionParameters)
        4 -> provideAnalyticsWebservice(scope as KoinScope, params as InjectionParameters)
        5 -> provideConfigWebService(scope as KoinScope, params as InjectionParameters)
        6 -> provideFiltersWebservice(scope as KoinScope, params as InjectionParameters)
        7 -> provideMovieWebservice(scope as KoinScope, params as InjectionParameters)
        // Here scope must be the Composer and params the Int change flags, or the casts inside
        // runComposable throw.
        8 -> runComposable(rateButtonLabel, scope, params)
        9 -> runComposable(editRateIcon, scope, params)
        10 -> {
            val s = scope as KoinScope
            val p = params as InjectionParameters
            // The repository is built directly around the SearchFilterApi resolved from the scope.
            val api = s.get<SearchFilterApi>(SearchFilterApi::class, null)
            SearchFilterRepositoryImpl(api)
        }

        11 -> {
            val s = scope as KoinScope
            val p = params as InjectionParameters
            // The repository is fetched by the concrete SearchFilterRepositoryImpl type, the same
            // type kind 10 returns.
            SearchFilterViewModel(
                repository = s.get(SearchFilterRepositoryImpl::class, null),
                analytics = s.get(AnalyticsHolder::class, null)
            )
        }

        12 -> {
            val s = scope as KoinScope
            val p = params as InjectionParameters
            // Room opens the database file with migrations that step one version at a time from 1
            // to 7; fallbackToDestructiveMigration makes Room drop and recreate the tables, losing
            // stored rows, whenever no migration path reaches the current schema, so a new schema
            // version needs its migration added to this list to keep user data.
            Room.databaseBuilder(
                s.get<Context>(Context::class, null),
                AppDatabase::class.java,
                "pelnomex_db"
            ).addMigrations(
                    AppDatabase.MIGRATION_1_2,
                    AppDatabase.MIGRATION_2_3,
                    AppDatabase.MIGRATION_3_4,
                    AppDatabase.MIGRATION_4_5,
                    AppDatabase.MIGRATION_5_6,
                    AppDatabase.MIGRATION_6_7
            ).fallbackToDestructiveMigration().build()
        }

        13 -> {
            val s = scope as KoinScope
            val p = params as InjectionParameters
            // Kinds 13 to 15 each take a DAO from the AppDatabase held by the scope, which kind 12
            // builds, instead of opening a database of their own.
            s.get<AppDatabase>(AppDatabase::class, null).watchTimeDao()
        }

        14 -> {
            val s = scope as KoinScope
            val p = params as InjectionParameters
            s.get<AppDatabase>(AppDatabase::class, null).historyDao()
        }

        15 -> {
            val s = scope as KoinScope
            val p = params as InjectionParameters
            s.get<AppDatabase>(AppDatabase::class, null).searchQueryDao()
        }

        16 -> {
            val s = scope as KoinScope
            val p = params as InjectionParameters
            // Watch times are read through the WatchTimeDao that kind 13 supplies.
            PlayerConfigStore(
                watchTimeDao = s.get(WatchTimeDao::class, null)
            )
        }

        17 -> {
            val s = scope as KoinScope
            val p = params as InjectionParameters
            // AppDatabase2 is a different database class from the AppDatabase that kind 12 builds.
            EventSourceHolder(
                s.get(AppDatabase2::class, null)
            )
        }

        18 -> {
            val s = scope as KoinScope
            val p = params as InjectionParameters
            // ProfileState2 is an import alias of SearchQueryDao, so this writer receives the DAO
            // that kind 15 returns.
            SearchHistoryWriter(
                dao = s.get(ProfileState2::class, null)
            )
        }

        19 -> {
            val desc = scope as NamedDescriptor
            val kinds = params as List<*>
            // The non-null assertion throws NullPointerException if filterTypes returns null;
            // kinds 19 and 20 differ only in the second TypeMatcher argument and in the wrapping
            // applied afterwards.
            val defaults = TypeResolver.filterTypes(KeysetDefaults.defaults, kinds, true)!!
            TypeResolver.resolveInstance(desc, defaults, TypeMatcher(kinds, 0))
        }

        20 -> {
            val desc = scope as NamedDescriptor
            val kinds = params as List<*>
            val defaults = TypeResolver.filterTypes(KeysetDefaults.defaults, kinds, true)!!
            val base = TypeResolver.resolveInstance(desc, defaults, TypeMatcher(kinds, 1))
            // A null result stays null; any other instance is passed through
            // SerializerFactory.makeNullable.
            base?.let { SerializerFactory.makeNullable(it) }
        }

        21 -> runComposable(emptyContent, scope, params)
        22 -> runComposable(backIcon, scope, params)
        23 -> {
            val s = scope as KoinScope
            val p = params as InjectionParameters
            // The five dependencies are passed by position, so their order must match the
            // SharedViewModel constructor's parameter order.
            SharedViewModel(
                s.get(PelnomexPreferencesImpl::class, null),
                s.get(ProfileRepositoryImpl::class, null),
                s.get(AppPreferences::class, null),
                s.get(DiscoveryReporterRepositoryImpl::class, null),
                s.get(DetailAnalyticsTracker::class, null)
            )
        }

        24 -> {
            val s = scope as KoinScope
            val p = params as InjectionParameters
            // Mode 0 is Context.MODE_PRIVATE, and the Context comes from ContextResolver rather
            // than from a scope lookup.
            ContextResolver.resolveContext(s).getSharedPreferences("PelnomexPref", 0)
        }

        25 -> {
            val s = scope as KoinScope
            val p = params as InjectionParameters
            DebugPanelViewModel(
                preferences = s.get(PelnomexPreferencesImpl::class, null),
                appPreferences = s.get(AppPreferences::class, null)
            )
        }

        26 -> {
            val s = scope as KoinScope
            val p = params as InjectionParameters
            ContextHelper(context = s.get(Context::class, null))
        }

        27 -> {
            val s = scope as KoinScope
            val p = params as InjectionParameters
            s.get<PelnomexPreferencesImpl>(PelnomexPreferencesImpl::class, null)
            StorageHelper(
                context = s.get(Context::class, null)
            )
        }

        28 -> {
            val s = scope as KoinScope
            val p = params as InjectionParameters
            s.get<PelnomexPreferencesImpl>(PelnomexPreferencesImpl::class, null)
            SettingsHelper(
                context = s.get(Context::class, null)
            )
        }

        else -> {
            val s = scope as KoinScope
            val p = params as InjectionParameters
            // Besides building the home reporter from preferences and a Context, this branch
            // catches every kind outside 0 to 28, including negative numbers.
            HomeMobileReporterRepositoryImpl(
                preferences = s.get(PelnomexPreferencesImpl::class, null),
                context = s.get(Context::class, null)
            )
        }
    }
}
