/*
 * Renders one full-width profile menu row that is clickable as a whole and reports the item's
 * type. The icon and the title share one color rule: logout rows are light gray, and every other
 * type is white.
 */
package app.parental.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnomex.app.ui_profile.screens.profile.composable.ProfileType
import app.ui.theme2.AppTheme

@Composable
internal fun ProfileItem(data: ProfileItemData, onItemClick: (ProfileType) -> Unit, modifier: Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onItemClick(data.type) }
            .padding(16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The same LOGOUT check drives both the icon tint and the text color, so changing one
        // without the other makes them differ.
        Icon(painter = painterResource(data.icon), contentDescription = "profile_icon", modifier = Modifier.padding(end = 8.dp)
        , tint = if(data.type == ProfileType.LOGOUT) Color.LightGray else Color.White)
        Text(text = data.title, color = if(data.type==ProfileType.LOGOUT) Color.LightGray else Color.White, fontFamily = AppTheme.appFontFamily, fontWeight = FontWeight(500), fontSize = 12.sp, lineHeight = 24.sp)
    }
}
