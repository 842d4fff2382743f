/*
 * Calls onDismiss once, then collects the controller's back-stack entries, setting state to true
 * on each received entry.
 */
package com.pelnomex.app

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

class MobileMainScreenEffect(private val onDismiss: () -> Unit, private val controller: NavHostController, private val state: MutableState<Boolean>) {
    suspend fun run() {
        onDismiss()

        controller.currentBackStackEntryFlow.collect { entry -> state.value = true }
    }
}
