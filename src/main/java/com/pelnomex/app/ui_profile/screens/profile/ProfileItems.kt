package com.pelnomex.app.ui_profile.screens.profile

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.core.AccountClickAction
import app.parental.ui.ProfileItem
import app.parental.ui.accountHeader
import app.profile.event.DataItem
import app.profile.event.HeaderItem
import app.profile.event.ProfileItemClick
import app.profile.event.ProfileListItem

/** The profile menu: the account header, then one row per menu item of the view model's state. */
internal fun LazyListScope.profileItems(viewModel: ProfileViewModel, context: Context) {
    val items = viewModel.state.value.items
    items(count = items.size) { index -> ProfileListItemContent(items[index] as ProfileListItem, viewModel, context) }
}

/** One entry of the profile menu (LazyItemContent kind 0). */
@Composable
fun ProfileListItemContent(item: ProfileListItem, viewModel: ProfileViewModel, context: Context) {
    // The test tag lowercases the type name, so a type named SETTINGS gives "profile_item_settings".
    when (item) {
        is HeaderItem -> accountHeader(
            item.data,
            viewModel.state.value.isLoggedIn,
            AccountClickAction(
                viewModel = viewModel,
                context = context,
                kind = 1,
            ),
        )
        is DataItem -> ProfileItem(
            data = item.data,
            onItemClick = { type -> viewModel.onIntent(ProfileItemClick(type)) },
            modifier = Modifier.testTag("profile_item_${item.data.type.name.lowercase()}"),
        )
    }
}
