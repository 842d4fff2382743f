package com.pelnomex.app.ui_profile.screens.support

import com.pelnomex.app.ui_profile.R

class SupportViewState {

    /**
     * Each tab pairs a string resource for its title with a drawable for its icon.
     */
    enum class Tab(val title: Int, val icon: Int) {
        CONTACT(
            R.string.contact_us, R.drawable.ic_calling
        ),
        FAQ(R.string.faq, R.drawable.ic_faq)
    }
}
