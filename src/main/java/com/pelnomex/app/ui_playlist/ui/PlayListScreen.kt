/*
 * Draws the playlist page from the view model's contentState and passes navigation actions on to
 * the caller. A LaunchedEffect collects viewModel.actions and hands each action's id and type to
 * onItemClick. A when over the content state picks one of four views: a loading indicator, an
 * error view whose retry sends Reload to the view model, a not-logged-in view that opens the login
 * activity, or the item list with its empty-list message.
 */
package com.pelnomex.app.ui_playlist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelnomex.app.ui_playlist.R
import app.ui.theme.PageErrorStateView
import favorite.ui.FavoriteScreenItem
import favorite.ui.NotLoggedIn
import loading.LoadingIndicator
import org.koin.androidx.compose.koinViewModel
import app.results.Error as ErrorState
import results.Loading
import results.NotLoggedInState
import app.results.ResultList
import app.ui.theme2.AppTheme
import android.content.Intent
import playlist.Reload

@Composable
fun PlayListScreen(viewModel:PlaylistViewModel = koinViewModel(), onItemClick: (String, String) -> Unit){
    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves; recomposition does not restart it.
    LaunchedEffect(Unit ,){

        viewModel.actions.collect {
            onItemClick(it.id, it.type)
        }

    }
    val context = LocalContext.current
    val state = viewModel.state.value
    val content = state.contentState

    Box(modifier = Modifier.background(AppTheme.colorPrimary), contentAlignment = Alignment.TopStart){



        // Binding current lets the ErrorState and ResultList branches use their smart-cast fields,
        // while Loading and NotLoggedInState are matched by equality rather than by type.
        when (val current = content.state) {
            Loading -> {


                // Each state gets its own testTag, so UI tests can tell which of the views is on
                // screen.
                LoadingIndicator(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("playlist_loading")
                )
            }

            is ErrorState -> {

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .statusBarsPadding(),
                    contentAlignment = Alignment.Center
                ) {

                    PageErrorStateView(
                        error = current.error,
                        onRetry = { viewModel.onIntent(Reload) },
                        modifier = Modifier
                            .widthIn(max = 400.dp)
                            .padding(horizontal = 32.dp)
                            .testTag("playlist_retry")
                    )
                }
            }

            NotLoggedInState -> {


                // The login activity is named by a string, so a renamed or moved class fails only
                // at run time when the button is pressed; the type extra carries "Playlist" to
                // that activity.
                NotLoggedIn(modifier = Modifier.fillMaxSize().statusBarsPadding().testTag("playlist_not_logged_in"), {
                    context.startActivity(Intent().setClassName(context, "com.pelnomex.app.ui_login.LoginActivity").putExtra("type", "Playlist"))
                })
            }
            is ResultList -> {


                val items = current.items
                // An empty list comes from a successful load with no items, not from an error, so
                // it gets a plain message instead of a retry button.
                if (items.isEmpty()) {

                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppTheme.colorPrimary)
                            .statusBarsPadding()
                            .testTag("playlist_empty"),
                        contentAlignment = Alignment.TopStart
                    ) {

                        Text(
                            stringResource(R.string.emptyPlaylist),
                            modifier = Modifier.align(Alignment.Center),
                            fontWeight = FontWeight(700)
                        )
                    }
                } else {

                    // The status-bar insets go into contentPadding, not a modifier, so the first
                    // item starts below the status bar while the list can still scroll behind it.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp)
                            .background(AppTheme.colorPrimary)
                            .testTag("playlist_list"),
                        contentPadding = WindowInsets.statusBars.asPaddingValues()
                    ){

                        // The rows themselves are built by PlaylistItemsContent, which is given
                        // the whole ResultList and the view model.
                        PlaylistItemsContent(current, viewModel)
                    }
                }
            }
        }
    }
}
