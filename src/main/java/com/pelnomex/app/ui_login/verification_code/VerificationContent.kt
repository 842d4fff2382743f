package com.pelnomex.app.ui_login.verification_code

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pelnomex.support.ConnectivityUtils
import app.ui.theme2.AppFonts
import com.pelnomex.app.R
import com.pelnomex.app.ui_login.composable.OtpTextField
import com.pelnomex.app.ui_login.composable.VerificationError
import events.OnBackClick
import events.OnCodeChanged
import events.ResendCode
import events.SubmitCode

/**
 * The code screen: the number the code went to (with a link back to edit it), the five-digit code
 * field, its error, the resend timer and the submit button. The parental-control flow
 * ([parentalCode] other than -1) has no number to edit.
 */
@Composable
fun VerificationContent(parentalCode: Int, token: String?, viewModel: VerificationViewModel) {
    val state = viewModel.state.value
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painterResource(R.drawable.ic_logo), "ic_logo", Modifier.padding(top = 40.dp, bottom = 40.dp))
        Text(
            stringResource(R.string.enterVerificationCode),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight(700),
            fontFamily = AppFonts.main,
        )
        if (parentalCode == -1) {
            Text(
                ConnectivityUtils.toDisplayText(viewModel.number),
                modifier = Modifier.padding(top = 8.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = AppFonts.main,
            )
            TextButton(
                onClick = { viewModel.onIntent(OnBackClick) },
                modifier = Modifier.testTag("verify_edit_number"),
                content = VerificationScreenLambda1,
            )
        }
        OtpTextField(
            modifier = Modifier.padding(top = 24.dp).testTag("verify_code_field"),
            text = state.code,
            otpCount = 5,
            error = state.error,
            onOtpTextChange = { text, _ -> viewModel.onIntent(OnCodeChanged(text)) },
            onEnterPress = { viewModel.onIntent(SubmitCode) },
        )
        val errorText = when (state.error) {
            VerificationError.Invalid -> stringResource(R.string.invalidCode)
            VerificationError.Network -> stringResource(R.string.somethingWrong)
            else -> ""
        }
        Text(
            errorText,
            modifier = Modifier.padding(top = 8.dp).testTag("verify_error"),
            color = Color(0xFFDC362E),
            fontSize = 12.sp,
            fontFamily = AppFonts.main,
        )
        val seconds = (state.timeout.coerceAtLeast(0L) / 1000L).toInt()
        TextButton(
            onClick = { viewModel.onIntent(ResendCode) },
            enabled = seconds == 0,
            modifier = Modifier.testTag("verify_resend"),
        ) {
            Text(
                if (seconds == 0) stringResource(R.string.resend)
                else ConnectivityUtils.toDisplayText("%d:%02d".format(seconds / 60, seconds % 60)),
                color = Color(if (seconds == 0) 0xFFFFFFFF else 0x80FFFFFF),
                fontSize = 12.sp,
                fontFamily = AppFonts.main,
            )
        }
        Button(
            onClick = { viewModel.onIntent(SubmitCode) },
            modifier = Modifier.width(320.dp)
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 18.dp)
                .testTag("verify_submit"),
            enabled = state.code.length == 5 && !state.isLoading,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(0xFF8236FD),
                contentColor = Color.White,
                disabledBackgroundColor = Color(0xFF3A1D68),
            ),
            content = VerificationScreenLambda2,
        )
    }
}
