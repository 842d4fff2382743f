package com.pelnomex.app_tv.tv_home.state

import app.errors.UiState
import app.pelnomex.support.ContentState

/** The TV home page's state: what its content shows. */
data class HomeViewState(val state: ContentState) : UiState
