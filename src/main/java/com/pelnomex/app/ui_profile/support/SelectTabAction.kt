package com.pelnomex.app.ui_profile.support

import supportmodel.SelectTab
import supportmodel.SupportViewModel

/**
 * Click handler that sends a SelectTab event for its fixed tab.
 */
class SelectTabAction(
    private val viewModel: SupportViewModel,
    private val tab: SupportViewState.Tab,
) : () -> Unit {

    override fun invoke() {
        viewModel.send(SelectTab(tab))
    }
}
