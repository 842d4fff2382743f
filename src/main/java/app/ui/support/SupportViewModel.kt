/*
 * Holds the support screen's state and changes only its selected tab: each TabClickEvent replaces
 * the state with a copy naming the clicked tab.
 */
package app.ui.support

import app.errors.ActionIntent
import app.errors.UiIntent
import app.errors.UiState
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.ui_profile.screens.support.SupportViewState
import com.pelnomex.app.ui_profile.screens.support.SupportViewState.Tab

data class TabClickEvent(val tab: Tab) : UiIntent

class SupportViewModel : MviViewModel<UiIntent, UiState, ActionIntent>() {
    val tabs: List<Tab> = listOf(Tab.CONTACT, Tab.FAQ)

    /**
     * Builds a state with FAQ selected, both tabs listed and the two lists taken from
     * SupportItems.
     */
    override fun createReducer(): UiState {
        return SupportViewState(
            tabs = tabs,
            selectedTab = Tab.FAQ,
            faqItems = SupportItems.getFaqItems(),
            contactList = SupportItems.getGuideItems()
        )
    }

    override fun onIntent(intent: UiIntent) {
        // Any other intent throws NoWhenBranchMatchedException, and copy keeps both lists, so only
        // the tab changes.
        val clickEvent = intent as? TabClickEvent ?: throw NoWhenBranchMatchedException()
        val currentState: SupportViewState = (state.value as SupportViewState)
        state.value = currentState.copy(selectedTab = clickEvent.tab)
    }
}
