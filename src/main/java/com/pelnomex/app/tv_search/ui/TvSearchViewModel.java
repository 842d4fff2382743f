/*
 * Sets up the TV search screen. The constructor stores the search and filter use cases and the
 * analytics tracker and marks loading as true. It then launches opening tracking, filter loading
 * and a first data load with an empty list. createReducer builds the starting state with the
 * initial search marker, a fresh filter model, no selection for any filter button and TYPE as the
 * active button.
 */
package com.pelnomex.app.tv_search.ui;

import app.movie.detail.MovieDetailItemDataTV;

import com.pelnomex.app.core.mvi.MviViewModel;
import com.pelnomex.app.domains.search.GetFilterItemsUseCase;
import com.pelnomex.app.domains.search.SearchFilterModel;
import com.pelnomex.app.domains.search.SearchUseCase;
import com.pelnomex.app.tv_search.ui.composable.TvFilterButtonsType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.errors.ActionIntent;
import app.errors.UiIntent;

import tracking.DetailAnalyticsTracker;

import tvsearch.TvSearchInitial;
import tvsearch.TvSearchState;

public final class TvSearchViewModel extends MviViewModel<UiIntent, TvSearchState, ActionIntent> {

    public final SearchUseCase searchFilterStore;

    public final GetFilterItemsUseCase searchRepository;

    public final DetailAnalyticsTracker prefs;

    /**
     * It starts as TRUE, so the screen counts as loading from construction until something sets it
     * otherwise.
     */
    public final MutableStateFlow<Boolean> loading;

    public TvSearchViewModel(GetFilterItemsUseCase getFilterItemsUseCase, SearchUseCase searchUseCase, DetailAnalyticsTracker detailAnalyticsTracker) {
        super();
        this.searchFilterStore = searchUseCase;
        this.searchRepository = getFilterItemsUseCase;
        this.prefs = detailAnalyticsTracker;
        StateFlowKt.MutableStateFlow("");
        this.loading = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        TvSearchViewModelInitKt.launchTrackSearchOpened(this);
        TvSearchViewModelInitKt.launchLoadSearchFilter(this);
        List<MovieDetailItemDataTV> emptyData = CollectionsKt.emptyList();
        // The first load is given no items, so it starts from an empty result.
        TvSearchViewModelInitKt.launchLoadData(this, emptyData);
    }

    @Override
    public final TvSearchState createReducer() {
        SearchFilterModel model = new SearchFilterModel();
        Iterable<TvFilterButtonsType> entries = TvFilterButtonsType.getEntries();
        // For a collection its size is used, and otherwise 10 is the estimate; the resulting
        // capacity is then raised to at least 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
        // every filter button starts with no selected items
        Map map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (TvFilterButtonsType type : entries) {
            // Every entry gets the same empty list, so each button type is a key and no lookup by
            // type misses.
            map.put(type, EmptyList.INSTANCE);
        }
        return new TvSearchState(TvSearchInitial.INSTANCE, model, map, TvFilterButtonsType.TYPE);
    }
}
