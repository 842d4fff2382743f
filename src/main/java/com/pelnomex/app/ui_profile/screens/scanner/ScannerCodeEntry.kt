package com.pelnomex.app.ui_profile.screens.scanner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composables.ScannerInputContent
import app.ui.theme2.AppFonts
import com.pelnomex.app.ui_profile.R

/** Below the camera: the error of the last code, if any, and the field to type the code. */
@Composable
internal fun ScannerCodeEntry(viewModel: ScannerViewModel) {
    Box(Modifier.fillMaxSize().navigationBarsPadding(), contentAlignment = Alignment.BottomCenter) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            val message = when (viewModel.state.value.cameraState.error) {
                ScannerError.InvalidCode -> stringResource(R.string.scanner_error_invalid_message)
                ScannerError.LoginFailed -> stringResource(R.string.scanner_error_login_message)
                ScannerError.ServerIsBusy -> stringResource(R.string.somethingWrong)
                null -> null
            }
            if (message != null) {
                Text(
                    message,
                    modifier = Modifier.padding(horizontal = 32.dp).testTag("scanner_error"),
                    color = Color(0xFFDC362E),
                    fontSize = 12.sp,
                    fontFamily = AppFonts.main,
                )
            }
            ScannerInputContent(viewModel)()
        }
    }
}
