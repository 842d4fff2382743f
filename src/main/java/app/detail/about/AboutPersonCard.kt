/*
 * Draws one person as a pill-shaped card that can be tapped. The card shows a round picture loaded
 * from its URL, followed by the name and role in a fixed-width column.
 */
package app.detail.about

import about.nameTextStyle
import about.roleTextStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.core.ImageResourceLoader

/** A person's card: round picture, name and, when given, the role; a tap runs [onClick]. */
@Composable
fun AboutPersonCard(name: String, roleOrTitle: String, imageUrl: String, onClick: () -> Unit, modifier: Modifier) {
    // Clip comes before background and clickable, so both the fill and the tap ripple keep the 32
    // dp rounded shape. Padding comes last, so it lies inside the tap area, and the wider end
    // padding leaves room after the text.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(32.dp))
            .background(Color(0xFF201A2E))
            .clickable(onClick = onClick)
            .padding(start = 6.dp, top = 6.dp, end = 16.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The picture is loaded asynchronously from imageUrl and cropped to fill a 48 dp circle.
        // The name doubles as the picture's content description.
        Image(
            painter = ImageResourceLoader.rememberImagePainter(imageUrl),
            contentDescription = name,
            modifier = Modifier.size(48.dp).clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        // A fixed width of 120 dp keeps every card the same size, whatever the length of the text.
        Column(Modifier.padding(start = 8.dp).width(120.dp)) {
            Text(name, style = nameTextStyle, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // An empty role draws no second line, which leaves the name alone beside the picture.
            if (roleOrTitle.isNotEmpty()) Text(roleOrTitle, style = roleTextStyle, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}
