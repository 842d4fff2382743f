/*
 * Draws one fixed piece of Compose UI chosen by the variant given at construction, so a single
 * class can serve as several different composable lambdas. The three invoke arguments are never
 * read, and only variant decides the output.
 */
package r3

import X8.p
import com.pelnomex.app.ui_login.R as LoginResources
import com.pelnomex.app.ui_playlist.R as PlaylistResources
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import shimmer.PlaylistItemShimmer
import app.ui.theme2.AppTheme

/**
 * Button and list item contents from several screens; [variant] selects which one is drawn.
 */
class ComposableLambdaHolder(val variant: Int) : p {

    /**
     * Variant 1 emits nothing. Any value outside 0 to 7 takes the else branch, so an unexpected
     * number still shows the token-copy label instead of failing.
     */
    @Composable
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) = when (variant) {

        // EnterNumberScreen.kt
        0 -> {
            // Alpha 0x80 makes the white text about half transparent; variant 2 reuses the same
            // color for its icon and label.
            Text(
                text = stringResource(LoginResources.string.acceptPrivacyAndPolicy),
                color = Color(0x80FFFFFF),
                fontFamily = AppTheme.appFontFamily,
                fontWeight = FontWeight.W400,
                fontSize = 10.sp,
                lineHeight = 24.sp
            )
        }

        // No-op callback taking two strings and a flag
        1 -> {
        }

        // VerificationScreen.kt
        2 -> {
            Icon(
                painterResource(LoginResources.drawable.ic_edit),
                "",
                modifier = Modifier.padding(end = 4.dp),
                tint = Color(0x80FFFFFF)
            )
            Text(
                text = stringResource(LoginResources.string.editNumber),
                color = Color(0x80FFFFFF),
                fontFamily = AppTheme.appFontFamily,
                fontWeight = FontWeight.W400,
                fontSize = 12.sp,
                lineHeight = 24.sp
            )
        }

        // NotLoggedIn.kt
        3 -> {
            Text(
                text = stringResource(PlaylistResources.string.login),
                fontWeight = FontWeight.W700,
                fontSize = 16.sp
            )
        }

        // PlaylistLoadingShimmerEffect.kt
        4 -> {
            // Emits six identical placeholder rows, each full width with 8 dp of padding on the
            // left and right.
            repeat(6) {
                PlaylistItemShimmer(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                )
            }
        }

        // DebugPanelScreen.kt
        5 -> {
            // The debug labels are literal strings rather than string resources, so they are not
            // localized.
            Text(text = "Enter App")
        }

        // DebugPanelScreen.kt
        6 -> {
            Text(text = "Play HLS in Player")
        }

        // DebugPanelScreen.kt
        7 -> {
            Text(text = "Open Reels Player")
        }

        // DebugPanelScreen.kt
        else -> {
            Text(text = "Copy API Token if exist")
        }
    }
}
