/*
 * Wraps UserRateCard as an item for a lazy list. It holds the card's arguments and passes each one
 * unchanged to the parameter of the same name. When invoke runs inside a LazyItemScope, it lays
 * out the padded card followed by a spacer.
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
import app.compose.lambdas2.DetailActionLambda
import app.compose.lambdas2.DetailEventCallback

class ReviewsSectionItem(
    private val label: String,
    private val rating: Int,
    private val onRatingChange: DetailEventCallback,
    private val onSubmit: DetailActionLambda,
    private val enabled: Boolean,
    private val state: () -> Unit,
    private val onDismiss: DetailEventCallback
) {

    /**
     * The scope is used only as a receiver, and nothing from LazyItemScope is called.
     */
    @Composable
    fun invoke(scope: LazyItemScope) =
        with(scope) {
            // The Box gives the card 16dp of side padding, and the card fills the remaining width.
            Box(
                modifier = Modifier.padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                UserRateCard(
                    label = label,
                    rating = rating,
                    onRatingChange = onRatingChange,
                    onSubmit = onSubmit,
                    enabled = enabled,
                    state = state,
                    onDismiss = onDismiss
                )
            }
            // The 24dp gap follows the card inside the same item, so it separates the card from
            // whatever comes next.
            Spacer(modifier = Modifier.height(24.dp))
        }
}
