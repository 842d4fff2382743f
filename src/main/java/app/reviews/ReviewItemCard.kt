package app.reviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// ─── Single Review Item ───────────────────────────────────────────────────────

@Composable
fun ReviewItemCard(
    state: ReviewItemState,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With zero elevation, cards are set apart only by their background and padding. The 8dp
    // vertical padding on each card leaves 16dp between neighbours.
    Card(modifier= Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color(ThemeColors.primaryVariant.toULong()),
        elevation = 0.dp)
    {
        // spacedBy adds 8dp only between children, not before the first or after the last.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
        }

    }
}
