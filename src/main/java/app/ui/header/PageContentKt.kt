/*
 * Picks what a page body shows from its load state: the caller's content with the loaded data, a
 * centred spinner while loading, or an error view with a retry action. All three sit in a
 * top-aligned column painted in the theme's primary colour.
 */
package app.ui.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.encoding2.ProfileData
import app.screen.state.ContentState
import app.screen.state.Error as ErrorState
import app.screen.state.LoadingState
import app.ui.theme.PageErrorStateView
import app.ui.theme2.PelnomexTheme

@Composable
fun PageContent(
    state: ProfileData,
    onRetry: () -> Unit,
    content: (@Composable (Any) -> Unit),
) = Column(
    modifier = Modifier.background(color = PelnomexTheme.colorPrimary),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // Only these three state kinds draw anything, so any other ProfileData leaves the column
    // empty.
    when (state) {
        is ContentState -> content(state.data)
        // The loading box fills the page and carries a test tag so UI tests can find it.
        LoadingState -> Box(
            modifier = Modifier
                .fillMaxSize()
                .testTag("artist_loading"),
            contentAlignment = Alignment.TopStart
        ) {
            // The spinner aligns itself to the centre, overriding the box's top-start default.
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }

        is ErrorState -> Box(
            modifier = Modifier.fillMaxSize().statusBarsPadding(),
            contentAlignment = Alignment.Center
        ) {
            // The error view is capped at 400dp wide with 32dp side padding, so on wide screens it
            // stays a narrow centred block below the status bar. onRetry is handed to it
            // unchanged.
            PageErrorStateView(
                state.error, onRetry,
                modifier = Modifier
                    .widthIn(max = 400.dp)
                    .padding(horizontal = 32.dp)
                    .testTag("artist_retry"),
            )
        }
    }
}
