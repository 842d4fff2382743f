/*
 * Adapts a type-taking click callback into a no-argument function that reports this item's type.
 */
package com.pelnomex.app.ui_profile.profile.composable

import model.ProfileItemData

internal class ProfileItemClick(
    private val onClick: (ProfileType) -> Unit,
    private val item: ProfileItemData,
) : () -> Unit {

    override fun invoke() {
        onClick(item.type)
    }
}
