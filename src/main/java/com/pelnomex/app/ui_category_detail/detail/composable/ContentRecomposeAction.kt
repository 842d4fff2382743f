/*
 * Holds a ContentItem and a click callback, and when invoked during composition renders Content
 * with both.
 */
package com.pelnomex.app.ui_category_detail.detail.composable

import androidx.compose.runtime.Composable
import model.ContentItem

private class ContentRecomposeAction(
    private val state: ContentItem,
    private val onClick: (ContentItem) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Content(state, onClick)
    }
}
