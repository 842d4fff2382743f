package com.pelnomex.app.ui_profile.screens.profile

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.parental.ui.ProfileItem
import app.profile.event.CompleteAccountClick
import app.profile.event.DataItem
import app.profile.event.ProfileItemClick
import com.pelnomex.app.ui_profile.screens.profile.composable.HeaderLambda0InlinedConstraintLayout5
import contract.ProfileHeaderItem

/** The profile menu: the account header, then one row per menu item of the view model's state. */
internal fun LazyListScope.profileItems(viewModel: ProfileViewModel, context: Context) {
    val state = viewModel.state.value
    val items = state.items
    items(count = items.size) { index ->
        when (val item = items[index]) {
            is ProfileHeaderItem -> ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp)
            ) {
                HeaderLambda0InlinedConstraintLayout5(
                    remember { mutableStateOf(Unit) },
                    this,
                    {},
                    state.isLoggedIn,
                    { name, phoneNumber, email ->
                        viewModel.onIntent(CompleteAccountClick(fullName = name, email = email, number = phoneNumber))
                    },
                    item.data,
                )()
            }

            is DataItem -> ProfileItem(
                data = item.data,
                onItemClick = { type -> viewModel.onIntent(ProfileItemClick(type)) },
                modifier = Modifier.testTag("profile_item_${item.data.type.name.lowercase()}"),
            )
        }
    }
}
