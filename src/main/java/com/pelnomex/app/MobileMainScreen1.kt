/*
 * Composable function object that holds a NavHostController and renders AppNavigationBar with it
 * when invoked.
 */
package com.pelnomex.app

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.pelnomex.app.navigation.AppNavigationBar

class MobileMainScreen1(
    private val navController: NavHostController,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppNavigationBar(navController)
    }
}
