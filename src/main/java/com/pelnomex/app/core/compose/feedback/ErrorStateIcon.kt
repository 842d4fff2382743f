/*
 * Ties each error-state icon option to a drawable resource ID, which only code in this module can
 * read through the internal property.
 */
package com.pelnomex.app.core.compose.feedback

import androidx.annotation.DrawableRes
import com.pelnomex.app.core.R as AppResources

enum class ErrorStateIcon(
    @DrawableRes internal val drawableRes: Int,
) {
    Warning(AppResources.drawable.ic_state_warning),
    NoConnection(AppResources.drawable.ic_state_no_connection),
    ContentUnavailable(AppResources.drawable.ic_state_content_unavailable),
}
