package com.pelnomex.app.ui_playlist.ui

import androidx.lifecycle.viewModelScope
import app.results.OnTypedItemClick
import app.results.OpenProgramScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Follows the login flag: logged out shows the login prompt, each login (re)loads the favourites. */
internal fun PlaylistViewModel.launchLoad(): Job = viewModelScope.launch {
    utils.observeValue("IsUserLoggedIn").collect(PlayListLoadCollector(this@launchLoad))
}

/** Reports the clicked title, then opens its page. */
internal fun PlaylistViewModel.launchItemClick(click: OnTypedItemClick): Job = viewModelScope.launch {
    analytics.reportProgramClick(click.title)
    sendAction(OpenProgramScreen(click.id, click.type))
}
