package com.pelnomex.app.ui_login.enter_number

import androidx.compose.foundation.lazy.LazyListScope
import r3.EnterNumberListContent

/** The phone-number screen's content, as one item of its list. */
internal fun LazyListScope.enterNumberListContent(viewModel: EnterNumberViewModel) {
    EnterNumberListContent(viewModel, 0).invoke(this)
}
