/*
 * Fills a LazyListScope with one column per FAQ entry, showing a bold 18sp title above a 14sp
 * detail text inside 8dp padding. Rows are created lazily from the list given at construction.
 */
package com.pelnomex.app.ui_profile.support

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.support.Faq as FaqItem

class FaqListContent(
    private val items: List<FaqItem>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Rows are looked up by index in the fixed list, so the count must match that list; an
            // empty list produces no rows.
            items(
                count = items.size,
                itemContent = { index ->
                    val item = items[index]
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .clickable { }
                    ) {
                        // The title is set larger and bold so that it stands apart from the detail
                        // text beneath it.
                        Text(
                            text = item.title,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // The Column stacks the detail directly under its title, with no extra
                        // spacing between them.
                        Text(
                            text = item.detail,
                            fontSize = 14.sp,
                        )
                    }
                },
            )
        }
    }
}
