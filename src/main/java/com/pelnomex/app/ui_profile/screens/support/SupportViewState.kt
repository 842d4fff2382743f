/*
 * Immutable state for the support screen: available tabs, the selected tab, FAQ entries and
 * contacts.
 */
package com.pelnomex.app.ui_profile.screens.support

import app.errors.UiState
import app.ui.support.Contact
import app.ui.support.Faq
import com.pelnomex.app.ui_profile.R

data class SupportViewState(
    val tabs: List<Tab>,
    val selectedTab: Tab,
    val faqItems: List<Faq>,
    val contactList: List<Contact>,
) : UiState {

    /**
     * Both title and icon hold Android resource IDs.
     */
    enum class Tab(val title: Int, val icon: Int) {
        CONTACT(
            R.string.contact_us, R.drawable.ic_calling
        ),
        FAQ(R.string.faq, R.drawable.ic_faq)
    }
}
