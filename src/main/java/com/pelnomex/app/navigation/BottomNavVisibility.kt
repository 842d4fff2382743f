package com.pelnomex.app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import java.util.WeakHashMap

private val bottomNavVisibility = WeakHashMap<NavHostController, MutableState<Boolean>>()

/** Binds [visible], which the main screen's bottom bar reads, to this controller. */
fun NavHostController.bindBottomNavVisibility(visible: MutableState<Boolean>) {
    bottomNavVisibility[this] = visible
}

/** Shows or hides the bottom bar of the main screen that holds this controller. */
fun NavHostController.changeBottomNavVisibility(visible: Boolean) {
    bottomNavVisibility[this]?.value = visible
}
