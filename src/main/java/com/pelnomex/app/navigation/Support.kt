package com.pelnomex.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ui.support.SupportScreen
import org.koin.androidx.compose.koinViewModel

/** SupportRoute's screen: the FAQ and contact tabs; back goes up the graph. */
@Composable
fun Support(
    navigateBack: () -> Unit,
    changeBottomNavVisibility: (Boolean) -> Unit,
) {
    LaunchedEffect(Unit) { changeBottomNavVisibility(true) }
    SupportScreen(
        viewModel = koinViewModel(),
        onBack = navigateBack,
    )
}
