package com.pelnomex.app_tv.tv_home.state

import app.encoding2.HomeSection
import app.pelnomex.support.ContentState

/** The TV home page's loaded [sections]; [selectedIndex] is the section in focus. */
data class HomeContentState(val sections: List<HomeSection>, val selectedIndex: Int) : ContentState()
