/*
 * Collects the view model's actions into an EventCollector built from the three callbacks and 0.
 * It suspends the caller until that collection ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_history.screens.history

import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
import app.constraint.EventCollector

suspend fun HistoryViewModel.historyScreenEffect(onAction: () -> Unit, handler: Function2<*, *, *>, navigation: Function<*>) { this.actions.collect(EventCollector(onAction, handler, navigation, 0)) }
