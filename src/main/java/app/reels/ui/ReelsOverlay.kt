/*
 * Draws the reel's control layer over the full available area, with a back button top-right, the
 * title bottom-left and a share-over-settings stack bottom-right. All three buttons go through
 * ReelsControlButton, which gives them the same scrim, tint, test tag and click handling. The
 * overlay keeps no state and only forwards the caller's three callbacks.
 */
package app.reels.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppTheme
import com.pelnomex.app.ui_reels.R

val IconColor = Color(0xFFEDECF1)

// Translucent black behind the control icons.
val ScrimColor = Color(0x66000000)

@Composable
fun ReelsOverlay(
    title: String,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onShareClick: () -> Unit,
    onSettingsClick: () -> Unit,
) {
    // fillMaxSize is added to the caller's modifier, so each child's align call refers to the
    // corners of the whole area and overrides the TopStart default.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Padding after align leaves the button 16dp in from the top and right edges, and the
        // title and stack use the same inset.
        ReelsControlButton(
            iconRes = R.drawable.ic_reels_back,
            contentDescription = stringResource(R.string.reels_back),
            testTag = "reels_back",
            onClick = onBackClick,
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp),
        )
        Text(
            text = title,
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.appFontFamily,
            modifier =
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(16.dp),
        )
        // Two 42dp buttons with a 12dp gap make a 96dp-tall stack inside the padding.
        Column(
            modifier =
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            ReelsControlButton(
                iconRes = R.drawable.ic_reels_share,
                contentDescription = stringResource(R.string.reels_share),
                testTag = "reels_share",
                onClick = onShareClick,
            )
            ReelsControlButton(
                iconRes = R.drawable.ic_reels_settings,
                contentDescription = stringResource(R.string.reels_settings),
                testTag = "reels_settings",
                onClick = onSettingsClick,
            )
        }
    }
}

/**
 * The caller's modifier comes first, so any alignment and padding passed in sit outside the 42dp
 * square.
 */
@Composable
fun ReelsControlButton(
    iconRes: Int,
    contentDescription: String,
    testTag: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // background draws the 8dp-rounded scrim without clipping, so clickable, last in the chain,
    // takes presses on the whole square.
    Box(
        contentAlignment = Alignment.Center,
        modifier =
            modifier
                .size(42.dp)
                .background(ScrimColor, RoundedCornerShape(8.dp))
                .testTag(testTag)
                .clickable(onClick = onClick),
    ) {
        // A 22dp icon centred in the 42dp box leaves 10dp of scrim on each side.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            tint = IconColor,
            modifier = Modifier.size(22.dp),
        )
    }
}
