/*
 * Renders a two-option category header in which each option shows an icon and an optional text
 * label, styled by whether it is selected. Header reads exactly the first two entries of data,
 * gives each half the row's width through equal weights, and compares each entry's item with
 * selectedItem to decide its styling. Selection state is not held here: a tap only reaches
 * onItemClick through a HeaderClickHandler built for that entry's index, and the caller is
 * expected to pass the new selectedItem back in. HeaderItem lays out one entry with
 * ConstraintLayout, chaining the icon and the label horizontally.
 */
package app.category.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout

import com.pelnomex.app.ui_category.category.composable.HeaderItem.Item

/**
 * data must hold at least two entries, since indexes 0 and 1 are read directly and a shorter list
 * throws IndexOutOfBoundsException; any entries after the second are ignored.
 */
@Composable
fun Header(
    modifier: Modifier,
    data: List<HeaderItemHolder>,
    selectedItem: Item,
    onItemClick: (Item) -> Unit
) {
    Row (
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The test tag is built from the item's lowercased name, so an item named ABC gets the tag
        // category_header_abc; remember keyed on onItemClick and data keeps the same click handler
        // across recompositions until either of them changes.
        HeaderItem(
            modifier = Modifier
                .weight(0.5f)
                .testTag("category_header_${data[0].item.name.lowercase()}")
                .clickable (onClick = remember(onItemClick, data) { HeaderClickHandler(data, 0, onItemClick) }),
            data = data[0],
            selected = selectedItem == data[0].item
        )
        // Same as the first entry but bound to index 1, so the two halves can only differ by the
        // data they show and the index passed to the handler.
        HeaderItem(
            modifier = Modifier
                .weight(0.5f)
                .testTag("category_header_${data[1].item.name.lowercase()}")
                .clickable (onClick = remember(onItemClick, data) { HeaderClickHandler(data, 1, onItemClick) }),
            data = data[1],
            selected = selectedItem == data[1].item
        )
    }
}

/**
 * selected drives both the icon variant and the tint colour, so the icon and the label always
 * switch their look together.
 */
@Composable
fun HeaderItem(
    modifier: Modifier,
    data: HeaderItemHolder,
    selected: Boolean
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // textRef is created even when there is no label, because the chain at the end always
        // lists both references.
        val (imageRef, textRef) = createRefs()

        // SECTION - EndPadding
        val endPadding = createGuidelineFromEnd(8.dp)
        // ANCHOR - Icon
        Image(
            modifier = Modifier
                .constrainAs(imageRef) {
                    centerVerticallyTo(parent)
                    start.linkTo(parent.start)

                    end.linkTo(endPadding)
                    end.linkTo(textRef.start)
                    horizontalChainWeight = if (data.text == null) 2f else 1f
                }
                .size(
                    width = 24.dp,
                    height = 24.dp
                ),
            painter = painterResource(
                id = if (selected) {
                    // A selected entry shows the filled icon tinted with the primary colour; an
                    // unselected one shows the plain icon tinted with the secondary colour.
                    data.iconFilled
                } else {
                    data.icon
                }
            ),
            contentDescription = data.contentDescription,
            colorFilter = ColorFilter.tint(
                color = if (selected) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.secondary
                }
            )
        )

        // ANCHOR - Text
        if (data.text != null) {
            // Without a text resource no label is drawn, and the icon stands alone in the entry.
            Text(
                modifier = Modifier
                    .constrainAs(textRef) {
                        centerVerticallyTo(parent)

                        start.linkTo(imageRef.end)
                        end.linkTo(parent.end)
                    },
                text = stringResource(id = data.text),
                color = if (selected) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.secondary
                },
            )
        }

        // The packed chain keeps the icon and the label next to each other as one group instead of
        // spreading them across the entry's width.
        createHorizontalChain(imageRef, textRef, chainStyle = ChainStyle.Packed)
    }
}
