/*
 * Shows a login prompt with a button beneath it that passes the tap on to the caller. The caller's
 * modifier sizes and places the column. The text and button are centred inside it, both vertically
 * and horizontally.
 */
package favorite.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnomex.app.ui_playlist.R

@Composable
fun NotLoggedIn(modifier: Modifier, onLoginClick: () -> Unit) =

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The message comes from a string resource, so it follows the device locale. Weight 700
        // draws it bold.
        Text(
            text = stringResource(R.string.loginFirst),
            fontSize = 16.sp, fontWeight = FontWeight(700)
        )
        // A tap calls onLoginClick. The test tag lets UI tests find the button, and the fixed
        // colour replaces the theme's default button background.
        Button(
            onClick = { onLoginClick() },
            modifier = Modifier.testTag("playlist_login_button"),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(0xFF8236FD)
            ),
        ) {
        }
    }
