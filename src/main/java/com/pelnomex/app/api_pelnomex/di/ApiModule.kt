/*
 * Registers the network layer with Koin. apiModule builds four singletons: a preferences wrapper,
 * two Retrofit wrappers and an analytics repository. It also declares one factory per web-service
 * interface. Each private create function is a Koin definition body that pulls its dependencies
 * from the given Scope, so nothing is built until something asks for it. Service interfaces are
 * split between the two wrappers: four go through BaseRetrofitNew and the rest through
 * BaseRetrofitOld, each built by that wrapper's createService. apiModule(appVersion) must be
 * loaded into Koin before any of these types is resolved.
 */
package com.pelnomex.app.api_pelnomex.di

import app.prefs.AppPreferences
import com.pelnomex.app.api_pelnomex.BaseRetrofitNew
import com.pelnomex.app.api_pelnomex.BaseRetrofitOld
import com.pelnomex.app.api_pelnomex.analytics.AnalyticsRepository2
import com.pelnomex.app.api_pelnomex.analytics.AnalyticsRepositoryImpl2
import com.pelnomex.app.api_pelnomex.apis.AnalyticsWebservice2
import com.pelnomex.app.api_pelnomex.apis.ConfigWebService2
import com.pelnomex.app.api_pelnomex.apis.FiltersWebservice2
import com.pelnomex.app.api_pelnomex.apis.MovieWebservice2
import com.pelnomex.app.api_pelnomex.apis.PersonWebservice2
import com.pelnomex.app.api_pelnomex.apis.SearchWebservice2
import com.pelnomex.app.api_pelnomex.apis.SeriesWebservice2
import com.pelnomex.app.api_pelnomex.apis.UserWebservice2
import com.pelnomex.app.api_pelnomex.artist.ArtistApi
import com.pelnomex.app.api_pelnomex.categoty.CategoryApi
import com.pelnomex.app.api_pelnomex.home.HomeApi
import com.pelnomex.app.api_pelnomex.login.LoginApi
import com.pelnomex.app.api_pelnomex.mainVm.MainVmApi
import com.pelnomex.app.api_pelnomex.movie_detail.ApiMovieDetail
import com.pelnomex.app.api_pelnomex.movie_detail.VideoLinkWebservice2
import com.pelnomex.app.api_pelnomex.playlist.PlaylistApi
import com.pelnomex.app.api_pelnomex.profile.NewProfileApi
import com.pelnomex.app.api_pelnomex.profile.ProfileApi
import com.pelnomex.app.api_pelnomex.search_filter.SearchFilterApi
import com.pelnomex.app.api_pelnomex.tvLogin.TvLoginApi
import android.content.SharedPreferences
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Wraps the SharedPreferences resolved from the Koin graph. If no SharedPreferences definition can
 * be resolved, Koin fails here with a resolution error the first time AppPreferences is requested.
 */
private fun createPreferences(scope: Scope, parameters: ParametersHolder): AppPreferences {
    return AppPreferences(scope.get<SharedPreferences>())
}

/**
 * Builds the wrapper behind the four New services. appVersion comes from apiModule's argument.
 * Koin resolves the first and third constructor arguments from the parameter types the
 * BaseRetrofitNew constructor declares, so changing that constructor changes what must be
 * registered.
 */
private fun createBaseRetrofitNew(
    appVersion: String,
    scope: Scope,
    parameters: ParametersHolder
): BaseRetrofitNew {
    return BaseRetrofitNew(scope.get(),appVersion,scope.get())
}

/**
 * Creates the service through the singleton BaseRetrofitNew, so every ApiMovieDetail instance
 * comes from that one shared wrapper. The same pattern repeats for TvLoginApi, NewProfileApi and
 * HomeApi.
 */
private fun createApiMovieDetail(
    scope: Scope,
    parameters: ParametersHolder
): ApiMovieDetail {
    return scope.get<BaseRetrofitNew>().createService(
        ApiMovieDetail::class.java
    )
}
private fun createTvLoginApi(
    scope: Scope,
    parameters: ParametersHolder
): TvLoginApi {
    return scope.get<BaseRetrofitNew>().createService(
        TvLoginApi::class.java
    )
}
private fun createNewProfileApi(
    scope: Scope,
    parameters: ParametersHolder
): NewProfileApi {
    return scope.get<BaseRetrofitNew>().createService(
        NewProfileApi::class.java
    )
}

private fun createHomeApi(
    scope: Scope,
    parameters: ParametersHolder
): HomeApi {
    return scope.get<BaseRetrofitNew>().createService(
        HomeApi::class.java
    )
}

/**
 * From here on, each service is created through BaseRetrofitOld instead, so these interfaces use
 * whatever setup that wrapper holds rather than the New one. Moving an interface between wrappers
 * only means changing the type passed to scope.get in its create function.
 */
private fun createLoginApi(
    scope: Scope,
    parameters: ParametersHolder
): LoginApi {
    return scope.get<BaseRetrofitOld>().createService(
        LoginApi::class.java
    )
}

private fun createProfileApi(
    scope: Scope,
    parameters: ParametersHolder
): ProfileApi {
    return scope.get<BaseRetrofitOld>().createService(
        ProfileApi::class.java
    )
}

private fun createSearchFilterApi(
    scope: Scope,
    parameters: ParametersHolder
): SearchFilterApi {
    return scope.get<BaseRetrofitOld>().createService(
        SearchFilterApi::class.java
    )
}

private fun createArtistApi(
    scope: Scope,
    parameters: ParametersHolder
): ArtistApi {
    return scope.get<BaseRetrofitOld>().createService(
        ArtistApi::class.java
    )
}

private fun createPlaylistApi(
    scope: Scope,
    parameters: ParametersHolder
): PlaylistApi {
    return scope.get<BaseRetrofitOld>().createService(
        PlaylistApi::class.java
    )
}

private fun createCategoryApi(
    scope: Scope,
    parameters: ParametersHolder
): CategoryApi {
    return scope.get<BaseRetrofitOld>().createService(
        CategoryApi::class.java
    )
}

private fun createMainVmApi(
    scope: Scope,
    parameters: ParametersHolder
): MainVmApi {
    return scope.get<BaseRetrofitOld>().createService(
        MainVmApi::class.java
    )
}

private fun createVideoLinkWebservice(
    scope: Scope,
    parameters: ParametersHolder
): VideoLinkWebservice2 {
    return scope.get<BaseRetrofitOld>().createService(
        VideoLinkWebservice2::class.java
    )
}

private fun createAnalyticsWebservice(
    scope: Scope,
    parameters: ParametersHolder
): AnalyticsWebservice2 {
    return scope.get<BaseRetrofitOld>().createService(
        AnalyticsWebservice2::class.java
    )
}

private fun createConfigWebService(
    scope: Scope,
    parameters: ParametersHolder
): ConfigWebService2 {
    return scope.get<BaseRetrofitOld>().createService(
        ConfigWebService2::class.java
    )
}

private fun createFiltersWebservice(
    scope: Scope,
    parameters: ParametersHolder
): FiltersWebservice2 {
    return scope.get<BaseRetrofitOld>().createService(
        FiltersWebservice2::class.java
    )
}

private fun createMovieWebservice(
    scope: Scope,
    parameters: ParametersHolder
): MovieWebservice2 {
    return scope.get<BaseRetrofitOld>().createService(
        MovieWebservice2::class.java
    )
}

private fun createPersonWebservice(
    scope: Scope,
    parameters: ParametersHolder
): PersonWebservice2 {
    return scope.get<BaseRetrofitOld>().createService(
        PersonWebservice2::class.java
    )
}

private fun createSearchWebservice(
    scope: Scope,
    parameters: ParametersHolder
): SearchWebservice2 {
    return scope.get<BaseRetrofitOld>().createService(
        SearchWebservice2::class.java
    )
}

private fun createSeriesWebservice(
    scope: Scope,
    parameters: ParametersHolder
): SeriesWebservice2 {
    return scope.get<BaseRetrofitOld>().createService(
        SeriesWebservice2::class.java
    )
}

private fun createUserWebservice(
    scope: Scope,
    parameters: ParametersHolder
): UserWebservice2 {
    return scope.get<BaseRetrofitOld>().createService(
        UserWebservice2::class.java
    )
}

/**
 * Mirrors createBaseRetrofitNew with the same argument order: appVersion sits between two
 * dependencies that Koin resolves by the constructor's parameter types.
 */
private fun createBaseRetrofitOld(
    appVersion: String,
    scope: Scope,
    parameters: ParametersHolder
): BaseRetrofitOld {
    return BaseRetrofitOld(scope.get(),appVersion,scope.get())
}

/**
 * Returns the implementation typed as the AnalyticsRepository2 interface, so consumers must
 * request AnalyticsRepository2. Asking Koin for AnalyticsRepositoryImpl2 directly would not match
 * this definition. Its single constructor dependency is resolved from the type that constructor
 * declares.
 */
private fun createAnalyticsRepository(
    scope: Scope,
    parameters: ParametersHolder
): AnalyticsRepository2 {
    return AnalyticsRepositoryImpl2(scope.get())
}

/**
 * The lambdas below capture appVersion, which reaches both Retrofit wrappers unchanged when they
 * are first built.
 */
fun apiModule(appVersion: String): Module = module {
    // Single definitions are created once, on first request, and then reused. The declaration
    // order in this block does not set construction order, because Koin resolves each dependency
    // only when it is requested.
    single { createPreferences(this, it) }

    single { createBaseRetrofitNew(appVersion, this, it) }
    single { createBaseRetrofitOld(appVersion, this, it) }

    // Factory definitions build a fresh service object on each injection, but every one is
    // produced from the shared singleton wrapper, so each injection runs createService again
    // rather than rebuilding Retrofit.
    factory { createApiMovieDetail(this, it) }
    factory { createTvLoginApi(this, it) }
    factory { createNewProfileApi(this, it) }
    factory { createHomeApi(this, it) }
    factory { createLoginApi(this, it) }
    factory { createProfileApi(this, it) }
    factory { createSearchFilterApi(this, it) }
    factory { createArtistApi(this, it) }
    factory { createPlaylistApi(this, it) }
    factory { createCategoryApi(this, it) }
    factory { createMainVmApi(this, it) }
    factory { createVideoLinkWebservice(this, it) }
    factory { createAnalyticsWebservice(this, it) }
    factory { createConfigWebService(this, it) }
    factory { createFiltersWebservice(this, it) }
    factory { createMovieWebservice(this, it) }
    factory { createPersonWebservice(this, it) }
    factory { createSearchWebservice(this, it) }
    factory { createSeriesWebservice(this, it) }
    factory { createUserWebservice(this, it) }

    // Kept as a single so every caller shares one repository instance, unlike the factory-built
    // services above.
    single { createAnalyticsRepository(this, it) }
}
