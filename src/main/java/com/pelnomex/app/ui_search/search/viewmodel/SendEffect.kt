package com.pelnomex.app.ui_search.search.viewmodel

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.ui_search.search.SearchViewModel
import kotlinx.coroutines.launch
import viewEffect.SearchViewEffect

/** Reports [effect] to analytics without holding up the caller. */
internal fun SearchViewModel.sendEffect(effect: SearchViewEffect) {
    viewModelScope.launch { reportEvent(effect, this@sendEffect) }
}
