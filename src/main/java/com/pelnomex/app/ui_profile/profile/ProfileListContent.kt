/*
 * Adds one lazy-list entry per item in the view model's current state, with per-index content
 * types and ProfileListItemContent rendering each row.
 */
package com.pelnomex.app.ui_profile.profile

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope

internal class ProfileListContent(
        private val model: ProfileViewModel,
        private val context: Context
) : LazyListScope.() -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        // This one list is read once and shared by the count, content type and row content, so all
        // three index the same snapshot.
        val items = model.state.value.items
        scope.items(
                count = items.size,
                contentType = ProfileListContentType(ProfileListDefaultKey, items),
                itemContent = ProfileListItemContent(
                        items = items,
                        model = model,
                        context = context
                )
        )
    }
}
