/*
 * Renders one lazy-list row by index and chooses the composable from the item's runtime type. A
 * field item becomes a ProfileField whose edit flag is read from the view model state on each
 * composition, and its save goes through ProfileSaveHandler. A type item becomes a
 * ProfileTypeSelector that reports choices through ProfileTypeSelectionHandler.
 */
package com.pelnomex.app.ui_profile.profile

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.pelnomex.app.ui_profile.profile.composable.ProfileField
import com.pelnomex.app.ui_profile.profile.composable.ProfileTypeSelector

import profilestate.ProfileFieldItem
import profilestate.ProfileListItem
import profilestate.ProfileTypeItem

class ProfileListItemContent(
        private val items: List<ProfileListItem>,
        private val model: ProfileViewModel,
        private val context: Context
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
            scope: LazyItemScope,
            index: Int
    ) {
        // The index must lie within items. Only ProfileFieldItem and ProfileTypeItem have
        // branches, so an item of any other type renders nothing.
        when (val item = items[index]) {
            is ProfileFieldItem -> ProfileField(
                    item = item.item,
                    isEditMode = model.state.value.isEditMode,
                    onSaveClick = ProfileSaveHandler(
                            model = model,
                            context = context
                    )
            )

            is ProfileTypeItem -> ProfileTypeSelector(
                    state = item.item,
                    onTypeSelected = ProfileTypeSelectionHandler(model)
            )
        }
    }
}
