/*
 * Draws the profile screen: a gradient-backed list of profile entries with the app version label
 * on top of its bottom edge, plus a logout dialog and a parental-control bottom sheet that appear
 * according to the view model's state. The navigation callbacks, context and banner state go once
 * to ProfileScreenEffect, which runs while the screen stays in composition. Taps in the dialog and
 * sheet go back to the view model as intents. The state that results then decides on the next
 * recomposition what is drawn.
 */
package com.pelnomex.app.ui_profile.screens.profile

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnomex.app.core.compose.feedback.rememberMessageBannerHostState
import com.pelnomex.app.ui_profile.R
import app.parental.ui.LogoutDialog
import app.parental.ui.ParentalControlBottomSheet
import app.profile.event.OnDialogResult
import app.profile.event.OnDismissBottomSheet
import app.profile.event.OnItemClick
import profileevent.OnLoadParentalControl
import profileevent.OnSelectParentalControl
import org.koin.androidx.compose.koinViewModel

@Composable
fun ProfileScreen(
    viewModel: ProfileViewModel = koinViewModel(),
    openChangePassword: () -> Unit,
    openCompleteAccount: (String, String, String) -> Unit,
    openDownload: () -> Unit,
    openPlayed: () -> Unit,
    openPlaylist: () -> Unit,
    openSupport: () -> Unit,
    openScanner: () -> Unit,
) {
    val context = LocalContext.current
    val messageState = rememberMessageBannerHostState()
    // Top inset of the status bar, added below to the sheet's 16 dp padding: with a 24 dp inset
    // the sheet gets 40.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    // Looked up from the package manager with no flags on every recomposition of this function.
    val versionName = context.packageManager
        .getPackageInfo(context.packageName, 0).versionName

    // Keyed on Unit, so the effect starts once on entering composition and is cancelled on leaving
    // it. Later recompositions do not restart it, so it keeps the callbacks captured at its first
    // run.
    LaunchedEffect(Unit) {
        ProfileScreenEffect(
            viewModel,
            openChangePassword,
            openCompleteAccount,
            openDownload,
            openPlayed,
            openPlaylist,
            openSupport,
            openScanner,
            context,
            messageState,
        ).run()
    }

    Box(modifier = Modifier.fillMaxSize()) {

        // The background comes before the padding, so the gradient fills the whole area. The 60 dp
        // bottom padding leaves room for the version label, which sits 16 dp above the bottom.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .testTag("profile_list")
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFF2E2943),
                            Color(0xFF272628),
                        )
                    )
                )
                .padding(bottom = 60.dp)
                .statusBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = { profileItems(viewModel, context) }
        )

        // Declared after the list inside the Box, so it is drawn on top of the list at bottom
        // center.
        Text(
            text = "نسخه $versionName",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 16.dp),
            color = Color.White.copy(alpha = 0.7f),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )

    }

    // Reading state.value here makes this composable recompose when showDialog changes. Confirm
    // and cancel both send OnDialogResult, with true and false.
    if (viewModel.state.value.showDialog) {
        LogoutDialog(
            stringResource(R.string.exit),
            stringResource(R.string.logoutTitle),
            elevation = 2.dp,
            borderColor = Color(0xFFEADDFF),
            onConfirmClick = { viewModel.onIntent(OnDialogResult(true)) },
            onNegativeClick = { viewModel.onIntent(OnDialogResult(false)) },
        )
    }

    // A null type shows no sheet. ParentalControl is the only type handled.
    when (viewModel.state.value.bottomSheetState.type) {
        null -> {}
        ProfileBottomSheetType.ParentalControl -> {
            // The padding is passed as a plain float made from the dp sum, not as a Dp.
            ParentalControlBottomSheet(
                data = viewModel.state.value.bottomSheetState.data.parentalControl,
                bannerHostState = messageState,
                padding = (16.dp + statusBarPadding).value,
                onDismiss = { viewModel.onIntent(OnDismissBottomSheet.INSTANCE) },
                onItemClick = { index -> viewModel.onIntent(OnItemClick(index)) },
                onConfirmClick = { viewModel.onIntent(OnSelectParentalControl) },
                onRetryClick = { viewModel.onIntent(OnLoadParentalControl) },
            )
        }
    }
}
