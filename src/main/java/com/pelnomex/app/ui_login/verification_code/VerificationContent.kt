package com.pelnomex.app.ui_login.verification_code

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.categorydetail.state.ContentSlotRenderer
import app.pelnomex.support.ConnectivityUtils
import app.ui.theme2.PelnomexTheme
import com.pelnomex.app.R
import com.pelnomex.app.ui_login.composable.OtpTextField
import com.pelnomex.app.ui_login.composable.VerificationError
import events.OnCodeChanged
import ui.events.VerificationCallback

/**
 * The code screen's item (VerificationScreen.kt:108): the title, and with [parentalCode] -1 (the
 * login) the number with its edit button on one row; the code field and its error; the confirm
 * button, whose label ([ContentSlotRenderer]) follows [parentalCode] as the title does; then the
 * timer and the resend button on one row.
 */
@Composable
fun VerificationContent(parentalCode: Int, token: String?, viewModel: VerificationViewModel) {
    Image(painterResource(R.drawable.ic_logo), "logo", Modifier.padding(top = 68.dp, bottom = 40.dp))
    val fontFamily = PelnomexTheme.appFontFamily
    Column(Modifier.fillMaxWidth().padding(horizontal = 64.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Only -1 shows the resource title and the number row; the parental flow has a fixed title.
        val title = if (parentalCode == -1) ConnectivityUtils.toDisplayText(stringResource(R.string.enterVerificationCode))
        else "کد ارسال شده را وارد کنید"
        Text(title, fontSize = 16.sp, fontWeight = FontWeight(700), fontFamily = fontFamily, lineHeight = 24.sp)
        if (parentalCode == -1) {
            Row(
                Modifier.padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    ConnectivityUtils.toDisplayText(viewModel.number),
                    color = Color(0x80FFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = fontFamily,
                    lineHeight = 24.sp,
                )
                TextButton(
                    onClick = remember(viewModel) { VerificationCallback(viewModel, 1) } as () -> Unit,
                    modifier = Modifier.testTag("login_change_number"),
                    content = VerificationScreenLambda1,
                )
            }
        }
    }
    // The field shows what the view model holds and keeps no value of its own.
    val state = viewModel.state.value
    OtpTextField(
        Modifier.fillMaxWidth().padding(top = 16.dp).testTag("login_code_field"),
        state.code,
        5,
        state.error,
        remember(viewModel) { { code: String, _: Boolean -> viewModel.onIntent(OnCodeChanged(code)) } },
        remember(viewModel) { VerificationCallback(viewModel, 2) } as () -> Unit,
    )
    // Only Invalid and Network have a message; the tagged text stays, empty, for any other error.
    val errorText = when (state.error) {
        VerificationError.Invalid -> stringResource(R.string.invalidCode)
        VerificationError.Network -> stringResource(R.string.somethingWrong)
        else -> ""
    }
    Text(
        errorText,
        Modifier.padding(start = 72.dp).testTag("login_code_error"),
        color = Color(0xFFDC362E),
        fontSize = 12.sp,
        fontWeight = FontWeight(400),
        fontFamily = fontFamily,
    )
    Button(
        onClick = remember(viewModel) { VerificationCallback(viewModel, 3) } as () -> Unit,
        modifier = Modifier.width(320.dp).padding(start = 40.dp, end = 40.dp, bottom = 18.dp).testTag("login_confirm"),
        // Exactly five characters and no submit running.
        enabled = state.code.length == 5 && !state.isLoading,
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF8236FD), disabledBackgroundColor = Color(0xFF3A1D68)),
    ) { ContentSlotRenderer(parentalCode, 2)(this) }
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 40.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Whole seconds, e.g. 125000 ms reads "02:05".
        val seconds = state.timeout / 1000
        Text(
            ConnectivityUtils.toDisplayText(String.format("%02d:%02d", seconds / 60, seconds % 60)),
            Modifier.testTag("login_timer"),
            color = Color(0x80FFFFFF),
            fontSize = 10.sp,
            fontWeight = FontWeight(500),
            fontFamily = fontFamily,
            lineHeight = 24.sp,
        )
        // Resend only once the timer reached exactly 0.
        TextButton(
            onClick = remember(viewModel) { VerificationCallback(viewModel, 0) } as () -> Unit,
            modifier = Modifier.testTag("login_resend"),
            enabled = state.timeout == 0L,
        ) {
            Text(
                stringResource(R.string.resend),
                color = Color(if (state.timeout == 0L) 0xFFFFFFFF else 0x80FFFFFF),
                fontSize = 10.sp,
                fontWeight = FontWeight(500),
                fontFamily = fontFamily,
                lineHeight = 24.sp,
            )
        }
    }
}
