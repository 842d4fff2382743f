package about

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme2.appFontFamily

/** A person's name on the About tab's cards. */
val nameTextStyle = TextStyle(color = Color(0xFFEDECF1), fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = appFontFamily)

/** A person's role under the name. */
val roleTextStyle = TextStyle(color = Color(0xFFB7B4C2), fontSize = 12.sp, fontFamily = appFontFamily)
