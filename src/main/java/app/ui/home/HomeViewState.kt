/*
 * Immutable home-screen snapshot, exposed as a UiState.
 */
package app.ui.home

import app.errors.UiState
import app.ui.home.Content as ComposableState
import home2.HeaderTabItem as MyProfile
import com.pelnomex.app.ui_home.HomeScreenData.HomeContentType

/**
 * bottomSheetItemId and bottomSheetItemType together identify which item the bottom sheet targets.
 */
data class HomeViewState(
    val contentState: ComposableState,
    val topBarState: List<MyProfile>,
    val isLoggedIn: Boolean,
    val bottomSheetItemId: String,
    val bottomSheetItemType: HomeContentType
) : UiState
