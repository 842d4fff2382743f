/*
 * Draws the scanner's input area: a text field bound to the detected QR text and a button that
 * sends AppPause to the view model. Both values shown come from viewModel.state, so the field
 * shows only what the view model stores. Edits reach the view model through a ScannerCallback.
 * Both callbacks are remembered with viewModel as the key, so recomposition reuses the same
 * instances until the view model changes.
 */
package app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import app.ui.theme2.AppTheme
import com.pelnomex.app.ui_profile.screens.scanner.ScannerViewModel
import model.AppPause

class ScannerInputContent(
    val viewModel: ScannerViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val state = viewModel.state
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TextField(
                value = state.value.cameraState.detectedQR,
                onValueChange = remember(viewModel) { ScannerCallback(viewModel = viewModel, primitiveCode = 1) },
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(AppTheme.colorWarning),
                textStyle = TextStyle(fontFamily = AppTheme.appFontFamily),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    unfocusedTextColor = Color.White,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
            )
            Button(
                onClick = remember(viewModel) { { viewModel.onIntent(AppPause) } },
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                enabled = !state.value.cameraState.loading,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colorAccent),
                content = ProfileState2.buttonContent,
            )
        }
    }
}
