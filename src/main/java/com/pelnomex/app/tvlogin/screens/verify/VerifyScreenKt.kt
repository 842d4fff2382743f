/*
 * Builds the TV sign-in verification screen, where the user enters a 5-character code sent to the
 * given phone number. Each user action becomes an intent on VerifyViewModel: edits send
 * OnCodeChangeEvent, the submit button and a completed field send SubmitCode, and the resend
 * button sends ResendCode. The screen reads the code and the remaining timer from the view model's
 * VerifyViewState by casting state.value. Both system back presses and the on-screen back button
 * go to onBackClick, and onFinishActivity is only passed on to verifyScreenFocus.
 */
package com.pelnomex.app.tvlogin.screens.verify

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import app.pelnomex.support.ConnectivityUtils
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.ui.theme2.AppTheme
import app.verify.ButtonContent
import app.verify.OnCodeChangeEvent
import app.verify.ResendCode
import app.verify.SubmitCode
import app.verify.VerifyViewState
import com.pelnomex.app.tvLogin.R

/**
 * By default the view model comes from Koin with phone and token passed as parameters in that
 * order, and a caller can pass its own instance instead.
 */
@Composable
fun VerifyScreen(
    modifier: Modifier,
    phone: String,
    token: String,
    viewModel: VerifyViewModel = koinViewModel(
        parameters = {
            parametersOf(
                phone,
                token
            )
        }
    ),
    onBackClick: () -> Unit,
    onFinishActivity: (Boolean) -> Unit
) {
    BackHandler {
        onBackClick()
    }
    // Remembered so the same requester survives recomposition and stays linked to the OTP field
    // through its focusRequester modifier.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Keyed on Unit, so verifyScreenFocus runs once when the screen enters composition and is not
    // restarted on recomposition.
    LaunchedEffect(
        Unit
    ) {
        verifyScreenFocus(
            focusRequester,
            viewModel,
            onFinishActivity,
            focusManager
        )
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Row(Modifier, Arrangement.Start, Alignment.Top) {
            // logo
            Image(
                painterResource(R.drawable.ic_pelnomex),
                "",
                modifier = Modifier.size(100.dp)
            )
            Text(
                "ورود",
                modifier = Modifier.padding(start = 8.dp),
                color = Color.White,
                fontSize = 36.sp,
                fontFamily = AppTheme.appFontFamily,
                fontWeight = FontWeight.W400
            )
        }
        Text(
            "کد ارسال شده به شماره $phone را وارد کنید",
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = AppTheme.appFontFamily,
            fontWeight = FontWeight.W700
        )
        Row(
            Modifier.padding(vertical = 8.dp, horizontal = 8.dp),
            Arrangement.SpaceBetween, Alignment.CenterVertically
        ) {
            Button(
                onClick = { onBackClick() },
                colors = ButtonDefaults.colors(
                    containerColor = Color.Transparent,
                    focusedContainerColor = Color.Transparent
                ),
                border = ButtonDefaults.border(focusedBorder = Border(BorderStroke(3.dp, Color.White))),
                content = ButtonContent.back
            )
            // Resend is enabled only when the timer is exactly 0. The view model starts it at
            // 120000 ms, so resend is not available when the screen first opens.
            Button(onClick = {viewModel.onIntent(ResendCode)}, enabled = (viewModel.state.value as VerifyViewState).timer == 0L, colors = ButtonDefaults.colors(
                    containerColor = Color.Transparent,
                    focusedContainerColor = Color.Transparent
                )
                , border = ButtonDefaults.border(focusedBorder = Border(BorderStroke(3.dp, Color.White))), content = ButtonContent.resend)
        }
        // The length of 5 matches the view model's submit check. Each edit is forwarded as
        // OnCodeChangeEvent, and the field shows the code held in state.
        OtpTextField(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 200.dp, vertical = 16.dp)
                .focusRequester(focusRequester),
            (viewModel.state.value as VerifyViewState).code,
            5,
            onOtpTextChange = { value, _ -> viewModel.onIntent(OnCodeChangeEvent(value)) },
            {
                // Runs the same two steps as the submit button: focus is cleared first, then
                // SubmitCode is sent.
                focusManager.clearFocus()
                viewModel.onIntent(SubmitCode)
            }
        )
        // This button is always enabled. The view model drops presses when the code is not 5
        // characters long or while a submission is still running.
        Button(
            onClick = {
                focusManager.clearFocus()
                viewModel.onIntent(SubmitCode)
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 280.dp),
            shape = ButtonDefaults.shape(RoundedCornerShape(12.dp)),
            colors = ButtonDefaults.colors(
                containerColor = Color(0xFF8236FD),
                contentColor = Color.White,
                focusedContainerColor = Color(0xFF8236FD)
            ),
            border = ButtonDefaults.border(focusedBorder = Border(BorderStroke(3.dp, Color.White))),
            contentPadding = PaddingValues(horizontal = 180.dp),
            content = ButtonContent.submit
        )
        // remaining time shown as mm:ss
        val seconds = (viewModel.state.value as VerifyViewState).timer / 1000
        // Whole seconds are split into zero-padded minutes and seconds: 120000 ms gives 120 s and
        // "02:00", and 65000 ms gives "01:05". Integer division truncates, so 999 ms shows
        // "00:00".
        Text(
            ConnectivityUtils.toDisplayText(String.format("%02d:%02d", seconds / 60, seconds % 60)),
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}
