package tvhome.model

import app.analytics7.MetricaAnalytics
import app.errors.ActionIntent
import app.errors.UiIntent
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.domains.home.usecase.GetHomeDataUseCase
import com.pelnomex.app_tv.tv_home.ui.HomeScreenType
import com.pelnomex.app_tv.tv_home.ui.viewmodel.HomeDataLoader
import home.HomeDataFetcher
import com.pelnomex.app_tv.tv_home.state.HomeLoadingState
import com.pelnomex.app_tv.tv_home.state.HomeViewState
import org.koin.core.context.GlobalContext

class HomeScreenViewModel(
    type: HomeScreenType,
    metric: MetricaAnalytics,
) : MviViewModel<UiIntent, HomeViewState, ActionIntent>() {

    // the fetcher comes from the global dependency container
    val homeUseCase = GetHomeDataUseCase(
        GlobalContext.get()
            .get<HomeDataFetcher>(HomeDataFetcher::class, null)
    )


    /**
     * The page starts in the loading state.
     */
    override fun createReducer(): HomeViewState =
        HomeViewState(HomeLoadingState)


    init {
        // resolved a second time; the result is not used
        GlobalContext.get()
            .get<HomeDataFetcher>(HomeDataFetcher::class, null)
        // Loading starts during construction, once stateHolder and homeUseCase are set.
        HomeDataLoader.loadHomeData(this, type)
    }

}
