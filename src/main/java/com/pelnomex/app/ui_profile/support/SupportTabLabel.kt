/*
 * Composable label for a single support tab: a centred column with the tab's icon, tinted white,
 * above its white 14sp title. Both the icon and the title come from resource ids held by the tab
 * passed in. The column fills the available width and has 32dp of vertical padding.
 */
package com.pelnomex.app.ui_profile.support

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnomex.app.ui_profile.screens.support.SupportViewState

class SupportTabLabel(
    private val tab: SupportViewState.Tab,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        with(this) {
            // Vertical extent works out to 32 + 8 + 24 + 8 (icon slot) + 4 + text line + 4 + 32,
            // so 112dp plus the height of one line of 14sp text.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Padding comes before size, so the 24dp icon sits in a 40dp-tall slot; the tint
                // filter paints the drawable's visible pixels white whatever colours it has.
                Image(
                    painter = painterResource(tab.icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(Color.White),
                )
                // The title gives the label its meaning to a reader, and the icon above it has a
                // null content description.
                Text(
                    text = stringResource(tab.title),
                    modifier = Modifier
                        .padding(vertical = 4.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                )
            }
        }
    }
}
