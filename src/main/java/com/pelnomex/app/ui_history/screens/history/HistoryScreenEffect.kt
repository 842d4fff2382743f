package com.pelnomex.app.ui_history.screens.history

import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
import app.constraint.EventCollector

/**
 * Suspends for as long as the side-effect collection runs; cancel the caller to stop it.
 */
suspend fun HistoryViewModel.historyScreenEffect(onAction: () -> Unit, handler: Function2<*, *, *>, navigation: Function3<*, *, *, *>) { this.sideEffects().collect(EventCollector(onAction, handler, navigation, 0)) }
