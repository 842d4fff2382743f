package sections

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppTheme

/** The title over a section of the title page, such as a row of similar titles. */
@Composable
fun SectionTitleContent(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp),
        color = Color(0xFFEDECF1),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppTheme.appFontFamily
    )
}
