package com.pelnomex.app_tv.tv_home.state

import app.pelnomex.support.ContentState

/** The TV home page while its sections load. */
object HomeLoadingState : ContentState()
