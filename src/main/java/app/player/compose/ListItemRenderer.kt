/*
 * Draws one lazy-list row for either a track entry or a video option entry, choosing which by the
 * integer kind given at construction. The list calls invoke with an index, and invoke passes it to
 * one of two renderers. Each renderer casts the element at that index, reads its selected flag
 * once, and uses it to pick the background, check icon, text color and weight. A click hands that
 * same element back through the callback.
 */
package app.player.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelnomex.app.player_v2.R
import com.pelnomex.app.player_v2.composable.ColorSurfaceDark as DarkPanelColor
import com.pelnomex.app.player_v2.composable.ColorPrimaryLight as LavenderColor
import com.pelnomex.app.player_v2.composable.ColorNearBlack as NearBlackColor
import com.pelnomex.app.player_v2.composable.ColorOnSurface as LavenderAccentColor
import app.player.options.Option as VideoOption
import app.ui.theme2.AppTheme
import app.tracks.MediaTrack

/**
 * Elements of items must all match kind. An index outside 0 until items.size, or an element of the
 * wrong type, throws when the row is drawn.
 */
internal class ListItemRenderer(
    private val items: List<Any>,
    private val onItemClick: (Any) -> Unit,
    private val kind: Int,
) {

    /**
     * Being an operator lets a caller run an instance as renderer(scope, index) from inside a lazy
     * list's itemsIndexed-style lambda.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // 0 draws MediaTrack rows, any other value VideoOption rows.
        when (kind) {
            // For example, kind 0 casts items[index] to MediaTrack, while kind 1 or -1 casts it to
            // VideoOption.
            0 -> renderTrackOption(itemScope, index)
            else -> renderVideoOption(itemScope, index)
        }
    }

    /** Renders one [MediaTrack] row. */
    @Composable
    private fun renderTrackOption(itemScope: LazyItemScope, index: Int) {
        // The cast is unchecked at compile time, so a wrong element type fails here with a
        // ClassCastException.
        val track = items[index] as MediaTrack
        // This one flag drives the background, the icon-or-spacer choice, and the text color and
        // weight.
        val isSelected = track.selected

        // Modifier order matters here. The 4dp vertical padding sits outside the clip, leaving an
        // uncoloured, unclickable gap between rows. The clip comes before the background and
        // clickable so both follow the 10dp corners. The inner padding comes after clickable, so
        // the whole coloured box responds to touch.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(if (isSelected) DarkPanelColor else LavenderColor)
                .clickable { onItemClick(track) }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Left: check icon or spacer
            if (isSelected) {
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = stringResource(R.string.selected_item),
                    modifier = Modifier.size(20.dp),
                    tint = NearBlackColor
                )
            } else {
                // The spacer matches the icon's 20dp, so selected and unselected rows keep the
                // same left slot. SpaceBetween then pushes the title to the end either way.
                Spacer(modifier = Modifier.size(20.dp))
            }

            // Track name, end-aligned
            Text(
                text = track.title,
                color = if (isSelected) NearBlackColor else LavenderAccentColor,
                fontSize = 12.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                fontFamily = AppTheme.appFontFamily,
                textAlign = TextAlign.End
            )
        }
    }

    /** Renders one [VideoOption] row. */
    @Composable
    private fun renderVideoOption(itemScope: LazyItemScope, index: Int) {
        // Requires a kind other than 0, so every element must be a VideoOption.
        val option = items[index] as VideoOption
        // Read once, like the track row, to style every part of the row below.
        val isSelected = option.selected

        // Same layout and modifier order as the track row, so both kinds look alike. Only the
        // element type passed to the callback differs.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(if (isSelected) DarkPanelColor else LavenderColor)
                .clickable { onItemClick(option) }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Left: check icon or spacer
            if (isSelected) {
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = stringResource(R.string.selected_item),
                    modifier = Modifier.size(20.dp),
                    tint = NearBlackColor
                )
            } else {
                // This keeps the 20dp slot when unselected, matching the check icon's size.
                Spacer(modifier = Modifier.size(20.dp))
            }

            // Option label, end-aligned
            Text(
                text = option.title,
                color = if (isSelected) NearBlackColor else LavenderAccentColor,
                fontSize = 12.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                fontFamily = AppTheme.appFontFamily,
                textAlign = TextAlign.End
            )
        }
    }}
