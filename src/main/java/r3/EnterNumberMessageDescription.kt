package r3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppFonts
import com.pelnomex.app.ui_login.R
import com.pelnomex.app.ui_login.composable.EnterNumberError
import com.pelnomex.app.ui_login.enter_number.EnterNumberViewModel
import com.pelnomex.app.ui_login.enter_number.RegisterButtonLabel
import com.pelnomex.app.ui_login.enter_number.TermsText
import enternumber.EnterNumberTextField
import enternumber.OnPrivacyAndPolicyClick
import enternumber.OnSubmitClick

/** Logo, title, number field with its error, the submit button and the terms link. */
internal fun enterNumberMessageDescription(viewModel: EnterNumberViewModel): @Composable LazyItemScope.() -> Unit = {
    val state = viewModel.state.value
    Image(
        painterResource(R.drawable.ic_logo),
        "ic_logo",
        Modifier.padding(top = 40.dp, bottom = 40.dp),
    )
    Text(
        stringResource(R.string.enter),
        color = Color.White,
        fontSize = 20.sp,
        fontWeight = FontWeight(700),
        fontFamily = AppFonts.main,
    )
    Text(
        stringResource(R.string.enterNumber),
        modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight(700),
        fontFamily = AppFonts.main,
        lineHeight = 24.sp,
    )
    val onChangeNumber = remember(viewModel) { EnterNumberListContent(viewModel, 1) }
    EnterNumberTextField(
        modifier = Modifier.width(320.dp).testTag("login_number_field"),
        number = state.number,
        horizontalPadding = 16f,
        onChangeValue = { onChangeNumber(it) },
        onEnterPress = { viewModel.onIntent(OnSubmitClick) }
    )
    val errorText = when (state.hasError) {
        EnterNumberError.Invalid -> stringResource(R.string.invalidNumber)
        EnterNumberError.Network -> stringResource(R.string.somethingWrong)
        else -> ""
    }
    Text(
        errorText,
        modifier = Modifier.width(320.dp).padding(start = 24.dp).testTag("login_number_error"),
        color = Color(0xFFDC362E),
        fontSize = 12.sp,
        fontFamily = AppFonts.main,
    )
    Button(
        onClick = { viewModel.onIntent(OnSubmitClick) },
        modifier = Modifier.width(320.dp)
            .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 18.dp)
            .testTag("login_submit"),
        enabled = state.number.length == 11 && !state.isLoading,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(0xFF8236FD),
            contentColor = Color.White,
            disabledBackgroundColor = Color(0xFF3A1D68),
        ),
    ) { RegisterButtonLabel() }
    TextButton(
        onClick = { viewModel.onIntent(OnPrivacyAndPolicyClick) },
        modifier = Modifier.testTag("login_privacy"),
    ) { TermsText() }
}
