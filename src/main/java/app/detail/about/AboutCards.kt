package app.detail.about

import about.nameTextStyle
import about.roleTextStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.ImageResourceLoader
import app.ui.theme2.appFontFamily

/** One line of the About tab's info card: a label (genre, country, year, length, age) and its value. */
data class AboutInfoRowData(val label: String, val value: String)

/** A person of the About tab: id, name, role and picture. */
data class AboutPersonData(val id: String, val name: String, val role: String, val imageUrl: String)

/** The About tab's section titles. */
val titleStyle = TextStyle(color = Color(0xFFEDECF1), fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily)

/** The synopsis text. */
val bodyStyle = TextStyle(color = Color(0xFFB7B4C2), fontSize = 14.sp, lineHeight = 24.sp, fontFamily = appFontFamily)

/** The rounded card that holds the info rows. */
@Composable
fun AboutInfoCard(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFF201A2E))
            .padding(horizontal = 16.dp),
        content = content
    )
}

/** One info row, its label at the start and its value at the end; a divider follows all but the last. */
@Composable
fun AboutInfoRow(label: String, value: String, isLast: Boolean) {
    Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, style = roleTextStyle)
        Text(value, style = nameTextStyle)
    }
    if (!isLast) AboutInfoDivider()
}

/** The line between two info rows. */
@Composable
fun AboutInfoDivider() {
    Divider(color = Color(0xFF3D384B))
}

/** A person's card: round picture, name and, when given, the role; a tap runs [onClick]. */
@Composable
fun AboutPersonCard(name: String, roleOrTitle: String, imageUrl: String, modifier: Modifier, onClick: () -> Unit) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(32.dp))
            .background(Color(0xFF201A2E))
            .clickable(onClick = onClick)
            .padding(start = 6.dp, top = 6.dp, end = 16.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = ImageResourceLoader.rememberImagePainter(imageUrl),
            contentDescription = name,
            modifier = Modifier.size(48.dp).clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Column(Modifier.padding(start = 8.dp).width(120.dp)) {
            Text(name, style = nameTextStyle, maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (roleOrTitle.isNotEmpty()) Text(roleOrTitle, style = roleTextStyle, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}
