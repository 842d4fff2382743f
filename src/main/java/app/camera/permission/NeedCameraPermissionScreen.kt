package app.camera.permission

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** The screen shown while the camera permission is denied: why it is needed, and a button that asks for it. */
object NeedCameraPermissionScreen {
    @Composable
    fun renderScreen(
        modifier: Modifier,
        requestPermission: () -> Unit,
        enabled : Boolean) {
        // The column applies the modifier argument passed by the caller
        Column(
            modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Message is centered and padded 16 dp from each side so wrapped lines stay off the screen
            // edges.
            Text(
                "برای استفاده از این بخش اجازه استفاده از دوربین مورد نیاز است.",
                Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center
            )
            // 8 dp gap between the message and the button.
            Spacer(Modifier.height(8.dp))
            // Pressing the button only calls requestPermission; the caller decides how the request is
            // made.
            Button(
                requestPermission,
                content = { Text("اجازه دسترسی") },
            )
        }
    }
}
