/*
 * Draws a tappable category card with a fixed-size image above a centred title, plus a shimmering
 * placeholder whose image box has the same 145 by 82 dp size. CategoryItem hands the whole data
 * object back through onItemClick, so the caller decides what a tap does.
 */
package app.category.ui

import app.image.painter
import app.ui.composables.shimmer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Box

@Composable
fun CategoryItem(data: CategoryItemData, onItemClick: (CategoryItemData) -> Unit) {
	// The test tag embeds the id, so tests can find each card. Because clickable comes before
	// padding, the 12 dp padded border is part of the tap area.
	Column(
		modifier = androidx.compose.material3.c.h(
			Modifier
				.fillMaxWidth()
				.testTag("category_item_${data.id}"),
			12f
		)
			.clickable {
				// Passes the same data object it was drawn from, not only its id.
				onItemClick(data)
			}
			.padding(12.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		Image(
			painter = painter(data.image),
			contentDescription = "",
			modifier = androidx.compose.material3.c.h(
				Modifier
					.width(145.dp)
					.height(82.dp),
				12f
			)
		)
		
		// Fills the card width so TextAlign.Center centres the title across the card.
		Text(
			data.title,
			modifier = Modifier
				.fillMaxWidth()
				.padding(
					start = 12.dp,
					top = 4.dp
				),
			fontSize = 12.sp,
			fontWeight = FontWeight(500),
			textAlign = TextAlign.Center,
		)
		
	}
}

@Composable
fun CategoryItemShimmer() {
	// Mirrors the card layout so the placeholder takes roughly the card's place.
	Column(
		modifier = Modifier.padding(top = 8.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Box(
			modifier = Modifier
				.width(145.dp)
				.height(82.dp)
				.clip(RoundedCornerShape(16.dp))
				.shimmer()
		)
		// Padding is applied before clip and shimmer, so the shimmering bar is 28 dp tall, which
		// is 32 minus the 4 dp top gap, and 64 dp wide.
		Box(
			modifier = Modifier
				.height(32.dp)
				.width(64.dp)
				.padding(top = 4.dp)
				.clip(RoundedCornerShape(16.dp))
				.shimmer()
		)
	}
}
