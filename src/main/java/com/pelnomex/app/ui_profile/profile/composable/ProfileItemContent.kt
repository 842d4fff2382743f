package com.pelnomex.app.ui_profile.profile.composable

import androidx.compose.runtime.Composable
import model.ProfileItemData

// Recomposition entry point that redraws a single profile row.
internal class ProfileItemContent(
    private val item: ProfileItemData,
    private val onClick: (ProfileType) -> Unit,
) {

    /**
     * Renders only the item and callback given at construction, so a changed row needs a new
     * instance.
     */
    @Composable
    operator fun invoke() {
        ProfileItem(item, onClick)
    }
}
