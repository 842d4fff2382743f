/*
 * Shows the app logo, 96 dp and centred, on the theme's primary colour, and calls onTimeout once
 * the splash view model's timeout value turns true. The value is collected as Compose state, and a
 * LaunchedEffect keyed on it does the navigation.
 */
package com.pelnomex.app.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme2.PelnomexTheme
import com.pelnomex.app.R
import org.koin.androidx.compose.koinViewModel
import startup.SplashViewModel

/** The start destination: the logo until the view model's timeout, then [onTimeout]. */
@Composable
fun SplashScreen(
    viewModel: SplashViewModel = koinViewModel(),
    onTimeout: () -> Unit,
) {
    // The screen recomposes each time the view model emits, starting from the value the flow holds
    // when composition begins.
    val timeout by viewModel.timeout.collectAsState()

    // The effect is keyed on the timeout value, so it reruns only when that value changes, not on
    // every recomposition. A true value triggers onTimeout once in that run.
    LaunchedEffect(timeout) {
        if (timeout) onTimeout()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(PelnomexTheme.colorPrimary)
            .testTag("splash"),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_logo),
            contentDescription = null,
            modifier = Modifier.size(96.dp),
        )
    }
}
