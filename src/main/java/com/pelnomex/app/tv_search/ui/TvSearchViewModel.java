package com.pelnomex.app.tv_search.ui;

import collections.CollectionUtils2;

import coroutines.CoroutineLauncher;

import flow.MutableQueryFlowFactory;

import androidx.lifecycle.ViewModelKt;

import com.pelnomex.app.core.mvi.MviViewModel;
import com.pelnomex.app.domains.search.GetFilterItemsUseCase;
import com.pelnomex.app.domains.search.SearchFilterModel;
import com.pelnomex.app.domains.search.SearchUseCase;
import com.pelnomex.app.tv_search.ui.composable.TvFilterButtonsType;

import config.ConfigProvider;

import datasource.DataSource;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.i_2;

import app.errors.UiState;

import tracking.DetailAnalyticsTracker;

import tvsearch.TvSearchInitial;
import tvsearch.TvSearchState;

/**
 * Initial UI state comes from createReducer; the constructor starts the filter and data loads in
 * the background.
 */
public final class TvSearchViewModel extends MviViewModel {

    public final GetFilterItemsUseCase searchFilterStore;

    public final SearchUseCase searchRepository;

    public final DetailAnalyticsTracker prefs;

    public final i_2 loading;

    public TvSearchViewModel(GetFilterItemsUseCase getFilterItemsUseCase, SearchUseCase searchUseCase, DataSource dataSource, ConfigProvider configProvider, DetailAnalyticsTracker detailAnalyticsTracker) {
        super();
        this.searchFilterStore = getFilterItemsUseCase;
        this.searchRepository = searchUseCase;
        this.prefs = detailAnalyticsTracker;
        MutableQueryFlowFactory.create("");
        // Starts as true, before any of the coroutines launched below have run.
        this.loading = MutableQueryFlowFactory.create(Boolean.TRUE);
        // All three jobs run in viewModelScope, so they are cancelled when the ViewModel is
        // cleared. Launch order does not make one finish before another.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new TvSearchViewModel$1(this, null), 3);
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new TvSearchViewModel$loadSearchFilter$1(this, null), 3);
        EmptyList emptyData = EmptyList.INSTANCE;
        // The first data load is requested with an empty list.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new TvSearchViewModel$loadData$1(this, emptyData, null), 3);
    }

    @Override
    public final UiState createReducer() {
        SearchFilterModel model = new SearchFilterModel(null, null, null, null, null, null, null, 0, 0, null, null, null, null, 32767);
        Iterable<TvFilterButtonsType> entries = TvFilterButtonsType.getEntries();
        // When the entries are not a Collection, a size of 10 is assumed. The result is raised to
        // at least 16 below.
        int capacity = MapsKt.mapCapacity(CollectionUtils2.collectionSizeOrDefault(entries, 10));
        // every filter button starts with no selected items
        Map map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        // LinkedHashMap keeps the buttons in enum declaration order, and every entry gets a key.
        for (TvFilterButtonsType type : entries) {
            map.put(type, EmptyList.INSTANCE);
        }
        // The screen starts in TvSearchInitial with TYPE as the selected filter button.
        return new TvSearchState(TvSearchInitial.INSTANCE, model, map, TvFilterButtonsType.TYPE);
    }
}
