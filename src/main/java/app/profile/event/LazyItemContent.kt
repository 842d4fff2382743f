/*
 * Renders one row of a lazy list or grid and picks the row's layout from an integer kind fixed at
 * construction. Callers hand the whole object to a lazy list as a four-argument item function.
 * invoke forwards that call into the composable Content, which indexes items by position and casts
 * target and payload to whatever that kind expects. The same three fields mean different things
 * per kind: target is a view model for kind 0 but a click callback for kind 7. So kind and the
 * three values must be chosen together, or a cast fails at runtime.
 */
package app.profile.event

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.parental.ui.ActionAdapter
import app.parental.ui.IntCallback
import app.parental.ui.ParentalControlData
import app.parental.ui.ParentalControlItemData
import app.parental.ui.ProfileItem
import app.parental.ui.ParentalOptionRow
import app.pelnomex.support.ConnectivityUtils.toDisplayText as displayText
import app.pelnomex.support.lastItemIndex
import app.ui.compose.YearItemLabel
import app.ui.support.Contact as ContactItem
import app.ui.support.SupportActionHandler
import app.compose.lambdas2.DetailEventCallback
import app.compose.lambdas2.EpisodeClickHandler
import app.detail.composables.EpisodeItemData
import app.detail.composables.EpisodeListData
import app.detail.composables.SeasonItemData
import app.detail.composables.episodeCard
import app.reviews.ReviewItemState
import app.reviews.ReviewItemCard as reviewItemCard
import app.chips.PelnomexChipItem
import app.chips.PelnomexSheetTokens
import app.chips.chip
import app.chips.divider
import app.chips.radioRow
import app.chips.textRow
import app.download.DownloadItem
import app.search.state.SortClickHandler
import home2.SeasonContent
import com.pelnomex.app.selvoro.R
import com.pelnomex.app.ui_profile.screens.profile.ProfileListItemContent
import com.pelnomex.app.ui_profile.screens.profile.ProfileViewModel

/** Item content shared by several lazy lists and grids; [kind] selects which list it renders. */
class LazyItemContent(
    val items: List<*>,
    val target: Any?,
    val payload: Any?,
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Always returns Unit, whatever the forwarded call produces.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Wrapping Content in a composable lambda lets the next line call it through a plain
        // four-argument function type.
        val content: @Composable (Any?, Any?) -> Unit = { scope, index -> Content(scope, index) }
        (content as (Any?, Any?, Any?, Any?) -> Any?).invoke(p1, p2, p3, p4)
        return Unit
    }

    /** p1 is the item scope (unused) and p2 the position; p3 and p4 of [invoke] are the composer and its change flags. */
    @Composable
    private fun Content(p1: Any?, p2: Any?): Any? {
        // Each branch reads p2 as the item position and indexes items with it, so a position
        // outside items throws. Each cast throws ClassCastException when the values don't match
        // the kind. Any kind other than 0 to 7, negative ones included, falls through to the chip
        // branch.
        when (kind) {
            // Kind 0: target is the profile view model and payload a Context, and both are passed
            // on unchanged with the item.
            0 -> ProfileListItemContent(items[p2 as Int] as ProfileListItem, target as ProfileViewModel, payload as Context)

            // Kind 1: payload is an Int callback, handed on with the item and the shared parental
            // data from target.
            1 -> ParentalOptionRow(items[p2 as Int] as ParentalControlItemData, target as ParentalControlData, payload as (Int) -> Unit)

            // Kind 2: support contacts. Target is the click callback and payload the Context the
            // action handler needs.
            2 -> {
                val index = p2 as Int
                val onContactClick = target as () -> Unit
                val item = items[index] as ContactItem
                val baseModifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                // Only a contact with a non-empty action gets a click handler. Rows with an empty
                // action render the same but ignore taps.
                val clickableModifier = if (item.action.isNotEmpty()) {
                    // On tap, the handler runs with the contact, the callback and the Context.
                    baseModifier.clickable(
                        onClick = SupportActionHandler(
                            item,
                            0,
                            onContactClick,
                            payload as Context,
                        ) as () -> Unit
                    )
                } else {
                    baseModifier
                }
                // Top alignment keeps the icon at the top of the row, while the title centers
                // itself vertically through its own align modifier.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = clickableModifier,
                ) {
                    // A contact without an icon shows only its title with no leading gap, because
                    // the end padding belongs to the icon.
                    if (item.icon != null) {
                        Icon(
                            painter = painterResource(item.icon),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 8.dp),
                            tint = Color.White,
                        )
                    }
                    // The title is passed through displayText before it is shown.
                    Text(
                        text = displayText(item.title),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = Color.White,
                    )
                }
            }

            // Kind 3: downloads. Target is the per-item callback and payload a separate list used
            // only for the divider bound.
            3 -> {
                val index = p2 as Int
                val callback = target as (DownloadItem) -> Unit
                val item = items[index] as DownloadItem
                // textRow gets the label and an ActionAdapter built from the callback and this
                // item.
                textRow(item.label, ActionAdapter(callback, item, 2), null)
                // The divider bound comes from the payload list, not from items, so the two lists
                // must line up. A divider is drawn only while index is below that bound: a bound
                // of 2 puts dividers after rows 0 and 1 but not after row 2.
                if (index < lastItemIndex(payload as List<*>)) {
                    divider(null)
                }
            }

            // Kind 4: seasons. Target carries the selection state and the season list, and payload
            // is the season click callback.
            4 -> {
                val index = p2 as Int
                val seasonClick = payload as (Int) -> Unit
                val data = target as EpisodeListData
                val item = items[index] as SeasonItemData
                // Only the row whose index equals seasonSelectedIndex shows as selected. With
                // seasonSelectedIndex 1, the second row is checked and its tag is detail_season_1.
                // The subtitle fills the string resource with the episode count passed through
                // displayText.
                radioRow(
                    title = item.title,
                    selected = data.seasonSelectedIndex == index,
                    onSelect = IntCallback(
                        index,
                        2,
                        seasonClick,
                    ),
                    modifier = Modifier.testTag("detail_season_${index}"),
                    subtitle = stringResource(
                        R.string.season_episode_count,
                        displayText(item.episodes.size.toString()),
                    ),
                    image = { SeasonContent(item) },
                )
                // Same divider rule as for downloads, but bounded by data.seasons instead of
                // items.
                if (index < lastItemIndex(data.seasons)) {
                    divider(null)
                }
            }

            // Kind 5: episodes. Payload handles play and target handles download, and each is
            // wrapped with the item.
            5 -> {
                val index = p2 as Int
                val episodeClick = payload as EpisodeClickHandler
                val onDownload = target as EpisodeClickHandler
                val item = items[index] as EpisodeItemData
                episodeCard(
                    episode = item,
                    onDownloadTap = ActionAdapter(
                        onDownload,
                        item,
                        3,
                    ) as () -> Unit,
                    onPlayTap = ActionAdapter(episodeClick, item, 4) as () -> Unit,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }

            // Kind 6: reviews. Target handles the like action and payload the dislike action.
            6 -> {
                // The bare cast smart-casts p2, so the next lines can index with it directly.
                p2 as Int
                val onLike = target as DetailEventCallback
                val onDislike = payload as DetailEventCallback
                val reviewState = items[p2] as ReviewItemState
                Box(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    reviewItemCard(
                        reviewState,
                        ActionAdapter(onLike, reviewState, 7) as () -> Unit,
                        ActionAdapter(onDislike, reviewState, 8) as () -> Unit,
                        Modifier,
                    )
                }
                // The spacer follows the padded box and adds 16 dp below every review, the last
                // one included.
                Spacer(Modifier.height(16.dp))
            }

            // Kind 7: sort options. Items holds Int option ids, target receives the chosen id and
            // payload dismisses the menu.
            7 -> {
                val index = p2 as Int
                val onSortSelected = target as (Int) -> Unit
                val optionId = items[index] as Int
                // SortClickHandler gets both the selection callback and the dismiss callback for
                // this option.
                DropdownMenuItem(
                    onClick = SortClickHandler(
                        onClick = onSortSelected,
                        option = optionId,
                        onDismiss = payload as () -> Unit,
                    ),
                ) {
                    // The label is derived from the option id alone.
                    YearItemLabel(optionId)
                }
            }

            else -> {
                // Every remaining kind renders chips, and target receives the chip's index on
                // click.
                val index = p2 as Int
                val onChipClick = target as (Int) -> Unit
                val item = items[index] as PelnomexChipItem
                // Chips fill the width, and the payload function builds each chip's test tag from
                // its item.
                chip(
                    label = item.title,
                    selected = item.selected,
                    onClick = IntCallback(
                        index,
                        4,
                        onChipClick,
                    ) as () -> Unit,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .testTag(
                                (payload as (PelnomexChipItem) -> String)
                                    .invoke(item)
                            ),
                    shape = PelnomexSheetTokens.shapeChip,
                )
            }
        }
        // Content always returns Unit.
        return Unit
    }
}
