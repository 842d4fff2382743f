/*
 * Pairs each media kind with a drawable and a string resource id. None uses 0 for both, which is
 * not a valid resource id, so it cannot be passed to resource loaders.
 */
package com.pelnomex.app.selvoro.detail.composables.header

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.pelnomex.app.selvoro.R

enum class MediaType(
    @DrawableRes val icon: Int,
    @StringRes val title: Int
) {
    None(icon = 0, title = 0),
    Subtitle(
        icon = R.drawable.ic_subtitle,
        title = R.string.hasSubtitle
    ),
    Dubbed(
        icon = R.drawable.ic_double,
        title = R.string.doubled
    )
}
