/*
 * Intent sent when the user selects a tab on the support screen.
 */
package app.ui.support

import app.errors.UiIntent
import com.pelnomex.app.ui_profile.screens.support.SupportViewState

data class TabClick(val tab: SupportViewState.Tab) : UiIntent
