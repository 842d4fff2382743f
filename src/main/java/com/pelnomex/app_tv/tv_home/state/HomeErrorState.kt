package com.pelnomex.app_tv.tv_home.state

import app.errors.ErrorMessage
import app.pelnomex.support.ContentState

/** The TV home page when its sections failed to load. */
data class HomeErrorState(val error: ErrorMessage) : ContentState()
