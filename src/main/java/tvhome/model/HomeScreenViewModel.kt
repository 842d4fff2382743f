package tvhome.model

import app.analytics7.MetricaAnalytics
import app.di.context.KoinHolder
import app.di.core.DiContainer
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.domains.home.usecase.GetHomeDataUseCase
import com.pelnomex.app_tv.tv_home.ui.HomeScreenType
import com.pelnomex.app_tv.tv_home.ui.viewmodel.HomeDataLoader
import home.HomeDataFetcher
import mvi.reducer.MviReducer
import tvhome.reducer.HomeReducer
import tvhome.reducer.HomeReducerState
import tvhome.state.HomeStateHolder

class HomeScreenViewModel(
    type: HomeScreenType,
    metric: MetricaAnalytics,
    val stateHolder: HomeStateHolder,
) : MviViewModel<HomeState, MviActions<HomeScreenResult>>() {

    // the fetcher comes from the global dependency container
    val homeUseCase = GetHomeDataUseCase(
        ((KoinHolder.application ?: throw IllegalStateException("KoinApplication has not been started"))
            .container as DiContainer).rootScope.resolve(HomeDataFetcher::class, null) as HomeDataFetcher
    )


    /**
     * A fresh reducer over the shared HomeReducerState object.
     */
    override fun createReducer(): MviReducer<HomeState, MviActions<HomeScreenResult>> =
        HomeReducer(HomeReducerState)


    init {
        // resolved a second time; the result is not used
        ((KoinHolder.application ?: throw IllegalStateException("KoinApplication has not been started"))
            .container as DiContainer).rootScope.resolve(HomeDataFetcher::class, null) as HomeDataFetcher
        // Loading starts during construction, once stateHolder and homeUseCase are set.
        HomeDataLoader.loadHomeData(this, type)
    }

}
