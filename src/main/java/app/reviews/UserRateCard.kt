package app.reviews

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.categorydetail.state.ActionDispatch
import app.compose.lambdas2.DetailActionLambda
import app.compose.lambdas2.DetailEventCallback
import app.search.chips.ReviewComposeLambda

@Composable
fun UserRateCard(
    label: String,
    rating: Int,
    onRatingChange: DetailEventCallback,
    onSubmit: DetailActionLambda,
    enabled: Boolean,
    state: ActionDispatch,
    onDismiss: DetailEventCallback,
    modifier: Modifier = Modifier
) {
    // Remembered so the same requester survives recomposition; a fresh one on each pass would lose
    // any pending bring-into-view request.
    val bringRequester = remember { BringIntoViewRequester() }
    // Scope is tied to this composition and cancelled when the card leaves it, so launched work
    // cannot outlive the card.
    val scope = rememberCoroutineScope()
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(ThemeColors.cornerRadius),
        backgroundColor = Color(ThemeColors.primaryVariant.toULong()),
        elevation = 0.dp
    ) {
        ReviewComposeLambda(
            bringRequester,
            scope,
            label,
            onRatingChange,
            rating,
            enabled,
            onDismiss,
            state,
            onSubmit
        )
    }
}
