package app.detail.about

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme2.appFontFamily

/** One line of the About tab's info card: a label (genre, country, year, length, age) and its value. */
data class AboutInfoRowData(val label: String, val value: String)

/** A person of the About tab: id, name, role and picture. */
data class AboutPersonData(val id: String, val name: String, val role: String, val imageUrl: String)

/** The About tab's section titles. */
val titleStyle = TextStyle(color = Color(0xFFEDECF1), fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily)

/** The synopsis text. */
val bodyStyle = TextStyle(color = Color(0xFFB7B4C2), fontSize = 14.sp, lineHeight = 24.sp, fontFamily = appFontFamily)
