/*
 * Shows the category detail content inside a modal bottom sheet for filters. On first composition
 * it writes the given id, title and a filter type mapped from the content type into the view model
 * state, then requests page 0. The view model state drives the screen: its isBottomSheetVisible
 * flag shows or hides the sheet, and the sheet reads its filter values from it. User actions in
 * the sheet go back through ChipSelectionCallback and FilterStepAction objects. One-shot actions
 * from the view model are collected into a FeedbackCollector for the banner host.
 */
package com.pelnomex.app.ui_category_detail.detail

import app.account.FeedbackCollector
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.pelnomex.app.core.compose.feedback.rememberMessageBannerHostState
import com.pelnomex.app.domains.category_detail.model.CategoryDetailContentType
import com.pelnomex.app.domains.category_detail.model.FilterType
import org.koin.androidx.compose.koinViewModel
import app.categorydetail.state.ChipSelectionCallback
import app.categorydetail.state.ScreenComposable
import app.categorydetail.filter.FilterBottomSheet
import app.categorydetail.state.FilterStepAction

@Composable
fun CategoryDetailScreen(
    viewModel: CategoryDetailViewModel = koinViewModel(),
    id: String,
    title: String,
    type: CategoryDetailContentType,
    onBack: () -> Unit,
    onItemClick: (Any?, Any?) -> Unit
) {
    val snackBarState = rememberMessageBannerHostState()
    val context = LocalContext.current
    // Keyed on Unit, so collection starts once when the screen enters composition and stops when
    // it leaves.
    LaunchedEffect(Unit) {
        viewModel.actions.collect(FeedbackCollector(snackBarState, context, onBack))
    }
    // One-time setup of the screen state and first data request
    val setupDone = rememberSaveable { mutableStateOf(false) }
    if (!setupDone.value) {
        // The flag is set before requesting so recomposition skips this block; it is saved with
        // the destination, so it outlasts this composable while the destination stays on the stack.
        setupDone.value = true
        // Filters are requested here only when hasMorePages is false.
        if (!viewModel.hasMorePages) viewModel.loadFilters()
        // A MOVIE content type becomes FilterType.MOVIES, and any type other than MOVIE or SERIES
        // becomes ALL.
        val filterType = when (type) {
            CategoryDetailContentType.MOVIE -> FilterType.MOVIES
            CategoryDetailContentType.SERIES -> FilterType.SERIES
            else -> FilterType.ALL
        }
        // The state is written before fetchData, so the new id, title and type are already in
        // place when the request starts.
        viewModel.getState().value = viewModel.getState().value.copy(
            id = id,
            title = title,
            selectedType = filterType
        )
        viewModel.fetchData(id, title, 0, filterType.value)
    }
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { ChipSelectionCallback(viewModel, 5)(it) as Boolean },
        skipHalfExpanded = true
    )
    val isBottomSheetVisible = viewModel.getState().value.isBottomSheetVisible
    // Runs again whenever the flag changes and animates the sheet to match; an animation still
    // running is cancelled if the flag flips again.
    LaunchedEffect(isBottomSheetVisible) {
        if (viewModel.getState().value.isBottomSheetVisible) {  bottomSheetState.show() }
        else { bottomSheetState.hide() }
    }
    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetContent = {
            FilterBottomSheet(
                viewModel.state.value.filterStep,
                viewModel.state.value.countries,
                viewModel.state.value.selectedCountries,
                viewModel.state.value.selectedType,
                viewModel.state.value.isDubbed,
                viewModel.state.value.hasSubtitle,
                remember(viewModel) { FilterStepAction(viewModel, 1) },
                { ChipSelectionCallback(viewModel, 0)(it) },
                { ChipSelectionCallback(viewModel, 1)(it) },
                { ChipSelectionCallback(viewModel, 2)(it) },
                { ChipSelectionCallback(viewModel, 3)(it) },
                remember(viewModel) { FilterStepAction(viewModel, 2) },
                remember(viewModel) { FilterStepAction(viewModel, 3) },
                remember(viewModel) { FilterStepAction(viewModel, 4) },
                remember(viewModel) { FilterStepAction(viewModel, 5) },
                remember(viewModel) { FilterStepAction(viewModel, 6) },
            )
        },
        sheetShape = RoundedCornerShape(
            topStart = 12.dp,
            topEnd = 12.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent

    ) {
        ScreenComposable(snackBarState,viewModel,onBack,onItemClick,id,title)
    }
}
