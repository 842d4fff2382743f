package com.pelnomex.app.ui_reels

import android.content.Context
import app.ui.composables.EventCollector

suspend fun ReelsViewModel.collectReelsEvents(context: Context) {
    // Suspends while viewState emits. Each emitted state is passed to the EventCollector.
    actions.collect(EventCollector(context, 1))
}
