/*
 * Click callback that sends a tab-selection intent for the tab fixed at construction to the
 * support view model.
 */
package com.pelnomex.app.ui_profile.support

import app.ui.support.SupportViewModel
import app.ui.support.TabClickEvent as SelectTab
import com.pelnomex.app.ui_profile.screens.support.SupportViewState

class SelectTabAction(
    private val viewModel: SupportViewModel,
    private val tab: SupportViewState.Tab,
) : () -> Unit {

    override fun invoke() {
        viewModel.onIntent(SelectTab(tab))
    }
}
