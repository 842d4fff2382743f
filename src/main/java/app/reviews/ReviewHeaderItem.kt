/*
 * Turns a rating and a review count into a header block for a lazy list. invoke places a 16dp gap
 * above, then the summary section inset 16dp on both sides, then a 24dp gap below.
 */
package app.reviews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// ─── Header ───────────────────────────────────────────────────────────────────

internal class ReviewHeaderItem(
    val rating: Float,
    val reviewCount: Int,
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(16.dp))
        Box(modifier = Modifier.padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart) {
            // The rating is passed as the section's spacing argument. The section both prints that
            // value as the score and uses it to decide how many stars are filled.
            ReviewHeaderSection(
                spacing = rating,
                count = reviewCount
            )}

        Spacer(Modifier.height(24.dp))
    }
}
