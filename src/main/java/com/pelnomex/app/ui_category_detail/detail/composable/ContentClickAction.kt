/*
 * Binds one ContentItem to a click callback, so invoking it passes that item to onClick.
 */
package com.pelnomex.app.ui_category_detail.detail.composable

import model.ContentItem

private class ContentClickAction(
    private val onClick: (ContentItem) -> Unit,
    private val state: ContentItem,
) : () -> Unit {
    override fun invoke() {
        onClick(state)
    }
}
