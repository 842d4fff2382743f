/*
 * Draws the watch history screen from HistoryViewModel state and turns the view model's one-shot
 * actions into calls to the navigation lambdas passed in. Input goes one way: taps, retry, undo
 * and lifecycle stops become intents sent through viewModel.onIntent. Output comes back two ways:
 * viewState, which picks between the error, empty and grid views and shows the undo banner, and
 * the actions flow, which triggers navigation. AudioSubtitleBinder is sent both when the lifecycle
 * reaches ON_STOP and before the header's back runs.
 */
package com.pelnomex.app.ui_history.screens.history

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import app.constraint.HistoryEventAction
import app.constraint.HistoryHeaderData
import app.history.HistoryItem
import app.history.HistoryItemData
import app.history2.AudioSubtitleBinder
import app.history2.ClearAllIntent
import app.history2.NavigateToMovieDetails
import app.history2.NavigateToPlayer
import app.history2.Refresh
import app.history2.UndoPendingDelete
import com.pelnomex.app.core.feedback.PageError
import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
import app.ui.theme.PageErrorStateView
import org.koin.androidx.compose.koinViewModel
import app.ui.theme2.PelnomexTheme

@Composable
fun HistoryScreen(
    viewModel: HistoryViewModel = koinViewModel<HistoryViewModel>(),
    navigateToMovieDetails: (String, Boolean) -> Unit,
    navigateToPlayer: (String, String, String?, String?, String?, String?, String?, String?, Boolean?, String?) -> Unit,
    onBackClick: () -> Unit,
) {
    // Back presses go through the view model, which emits the back navigation effect
    BackHandler {
        // This path only calls onBackClick and sends no intent, unlike the header back built
        // further down, which sends AudioSubtitleBinder first.
        onBackClick()
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on lifecycleOwner, so if the owner changes, the old observer is disposed and a new one
    // is registered on the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val observer =
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_STOP) viewModel.onIntent(AudioSubtitleBinder)
            }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            // Removing the observer on dispose stops it from sending intents to the view model
            // after the screen has left composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Keyed on Unit, so collection starts once per entry into composition and is cancelled when
    // the screen leaves. The navigation lambdas used are the ones captured at that first
    // composition.
    LaunchedEffect(Unit) {
        viewModel.actions.collect { effect ->
            when (effect) {
                is NavigateToMovieDetails -> navigateToMovieDetails(effect.id, effect.isSeries)
                is NavigateToPlayer ->
                    navigateToPlayer(effect.id, effect.title, effect.videoUri, effect.subtitleUri, effect.genres, effect.type, effect.downloadLinks, effect.imageUrl, effect.isTv, effect.seriesPlayerData)
                // ClearAllIntent effects are taken from the flow but cause nothing on this screen.
                ClearAllIntent -> Unit
            }
        }
    }

    // The same primary color tops the page gradient and fills the header, so the header blends
    // into the page.
    val shellGrad = PelnomexTheme.colorPrimary
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                shellGrad,
                                Color(0xFF272628),
                            ),
                    ),
                ).statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ConstraintLayout(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(shellGrad),
        ) {
            // The header: back (which first commits a pending delete), the title and a divider.
            val onBack = { viewModel.onIntent(AudioSubtitleBinder); onBackClick() }
            // HistoryConstraintContent returns a composable function, which is called right away
            // with currentComposer and 0. It gets a remembered Unit state, this ConstraintLayout
            // scope, a no-op lambda, the back action and a default HistoryHeaderData.
            HistoryConstraintContent(remember { mutableStateOf(Unit) }, this, {}, onBack, HistoryHeaderData())(currentComposer, 0)
        }

        Box(
            modifier =
                Modifier
                    .fillMaxSize(),
        ) {
            // The checks run in order. A failed load shows retry even if items exist. The empty
            // text needs both no items and no loading. For example, with loadFailed false, no
            // items and isLoading true, the else branch draws an empty grid.
            when {
                viewModel.viewState.value.loadFailed -> {
                    // Retry sends Refresh. This view stays up until the view model clears
                    // loadFailed.
                    PageErrorStateView(
                        error = PageError.Generic,
                        onRetry = {
                            viewModel.onIntent(Refresh)
                        },
                        modifier =
                            Modifier
                                .align(Alignment.Center)
                                .widthIn(max = 400.dp)
                                .padding(horizontal = 32.dp)
                                .testTag("history_retry"),
                    )
                }

                viewModel.viewState.value.historyItems.isEmpty() && !viewModel.viewState.value.isLoading -> {
                    Text(
                        text = "تاریخچه خالی است",
                        modifier =
                            Modifier
                                .align(Alignment.Center)
                                .padding(16.dp)
                                .testTag("history_empty"),
                        color = Color.White,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                }

                else -> {
                    // Two fixed columns, so an item's row is its index divided by two.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                .testTag("history_list"),
                    ) {
                        // Keys come from each item's id, so an item keeps its state when the items
                        // around it are removed. Every entry must be a HistoryItemData or the cast
                        // throws. Lazy grids also reject duplicate keys, so ids must be unique.
                        itemsIndexed(
                            items = viewModel.viewState.value.historyItems,
                            key = { _, item -> (item as HistoryItemData).id },
                        ) { _, item ->
                            item as HistoryItemData
                            // The integer given to HistoryEventAction is the only thing that
                            // differs between the three callbacks: 0 for play, 1 for delete, 2 for
                            // details.
                            HistoryItem(
                                modifier = Modifier,
                                item = item,
                                onPlayClick = { HistoryEventAction(viewModel, item, 0).invoke() },
                                onDeleteClick = { HistoryEventAction(viewModel, item, 1).invoke() },
                                onDetailsClick = { HistoryEventAction(viewModel, item, 2).invoke() },
                            )
                        }
                    }
                }
            }

            // Drawn after the when block inside the Box, so the banner sits over the list at the
            // bottom. Because contentKey depends only on whether something is pending, the fade
            // runs only when the banner appears or disappears. Replacing one pending deletion with
            // another updates the content in place.
            AnimatedContent(
                targetState = viewModel.viewState.value.pendingDeletion,
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(16.dp),
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "historyUndoBanner",
                contentKey = { it != null },
            ) { pending ->
                pending?.let {
                    Surface(
                        shape = RoundedCornerShape(12.dp),
                        color = Color.Black.copy(alpha = 0.92f),
                        modifier = Modifier.testTag("history_undo_snackbar"),
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                        ) {
                            Text(
                                text = "با موفقیت حذف شد",
                                color = Color.White,
                                fontSize = 14.sp,
                                modifier = Modifier.weight(1f),
                            )
                            // Undo only sends UndoPendingDelete. Restoring the item and clearing
                            // pendingDeletion are left to the view model, and the banner fades out
                            // once that state becomes null.
                            TextButton(
                                onClick = { viewModel.onIntent(UndoPendingDelete) },
                                modifier = Modifier.testTag("history_undo_action"),
                            ) {
                                Text(
                                    text = "بازگردانی",
                                    color = PelnomexTheme.colorAccent,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
