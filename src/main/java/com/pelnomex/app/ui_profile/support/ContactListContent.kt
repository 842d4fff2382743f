/*
 * Fills a LazyListScope with one tappable row per contact item, each showing a white-tinted icon
 * and a label taken from the item's title resource. Tapping anywhere on a row passes that item's
 * value to context.openContact. Rows are built lazily by index from the list given at
 * construction, and a thin white divider is drawn between consecutive rows.
 */
package com.pelnomex.app.ui_profile.support

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import utils.contactLabel
import utils.openContact
import supportmodel.HomeRowComposables

class ContactListContent(
    private val context: Context,
    private val items: List<HomeRowComposables>,
) : LazyListScope.() -> Unit {

    /**
     * The extension function type LazyListScope.() -> Unit is the same type as (LazyListScope) ->
     * Unit, so the scope arrives here as a plain parameter.
     */
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Inside this block, `items(...)` resolves to the LazyListScope function, while
            // `items.size` and `items[index]` read the class's list; an empty list gives a count
            // of 0 and no rows.
            items(
                count = items.size,
                itemContent = { index ->
                    val item = items[index]
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                    ) {
                        // The clickable modifier is on the whole full-width row, so taps on the
                        // icon, the label or the empty space all open the contact.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { context.openContact(item.value) },
                            verticalAlignment = Alignment.Top,
                            content = {
                                Icon(
                                    painter = painterResource(id = item.iconRes),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(8.dp),
                                    tint = Color.White,
                                )
                                Text(
                                    text = item.titleRes.contactLabel(),
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically),
                                )
                            },
                        )
                        // Divider between entries, omitted after the last one
                        if (index != items.lastIndex) {
                            // Padding comes before height and background, so only the 2dp strip is
                            // painted: the divider takes 10dp of height, with an 8dp gap above it,
                            // and is inset 16dp from each side.
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                                    .padding(top = 8.dp)
                                    .height(2.dp)
                                    .background(Color.White, RoundedCornerShape(2.dp))
                            )
                        }
                    }
                },
            )
        }
    }
}
