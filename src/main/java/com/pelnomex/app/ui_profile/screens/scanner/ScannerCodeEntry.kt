/*
 * Draws the scanner's bottom entry panel from the view model's state: an instruction line, an
 * error block when the camera state holds an error, and the code input. The error's title and
 * message both come from one test, whether the error equals ScannerError.InvalidCode. The input
 * gets the same view model and is laid out left-to-right whatever the surrounding layout direction
 * is.
 */
package com.pelnomex.app.ui_profile.screens.scanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composables.ScannerInputContent
import app.ui.theme.InlineErrorMessage
import app.ui.theme2.AppTheme
import com.pelnomex.app.ui_profile.R

/** The scanner's bottom panel: the instruction, the last code's error (title and message) and the field to type the code. */
@Composable
internal fun ScannerCodeEntry(viewModel: ScannerViewModel, modifier: Modifier) {
    // Only the top two corners are rounded (24dp), and the clip comes before the background so the
    // gradient, running top to bottom from the border colour to the success colour, takes the
    // rounded shape.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(AppTheme.colorBorder, AppTheme.colorSuccess),
                ),
            )
            .padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The instruction line is always shown, above any error and the input.
        Text(
            text = "کد نمایش داده شده در تلویزیون را وارد کنید",
            fontFamily = AppTheme.appFontFamily,
            color = Color.White,
            fontWeight = FontWeight.W400,
            fontSize = 16.sp,
        )

        // Shown only while the camera state carries an error. InvalidCode gets its own title
        // and message, and every other error uses the login texts.
        viewModel.state.value.cameraState.error?.let { error ->
            val invalidCode = ScannerError.InvalidCode
            // Title and message use the same equality test, so an InvalidCode error always gets
            // the invalid title with the invalid message, and any other error gets both login
            // texts.
            val title = if (error == invalidCode) {
                stringResource(id = R.string.scanner_error_invalid_title)
            } else {
                stringResource(id = R.string.scanner_error_login_title)
            }
            val message = if (error == invalidCode) {
                stringResource(id = R.string.scanner_error_invalid_message)
            } else {
                stringResource(id = R.string.scanner_error_login_message)
            }
            // The test tag lets UI tests find the error block; the 32dp side padding keeps it
            // narrower than the panel.
            InlineErrorMessage(
                title = title,
                message = message,
                modifier = Modifier
                    .padding(top = 12.dp, start = 32.dp, end = 32.dp)
                    .testTag("profile_scanner_error"),
            )
        }

        // Input is forced left-to-right so the entered code keeps its character order under a
        // right-to-left locale.
        CompositionLocalProvider(
            LocalLayoutDirection
                provides LayoutDirection.Ltr
        ) {
            // ScannerInputContent returns a composable function, and the trailing () calls it
            // here, inside the left-to-right provider, so the forced direction applies to it.
            ScannerInputContent(viewModel)()
        }
    }
}
