/*
 * Builds the item content of the login's phone-number screen as a lambda over a lazy list item,
 * reading the view model's state on each recomposition. The field shows the stored number passed
 * through formatNumber, and each edit goes to a change handler kept by remember(vm), so it is
 * rebuilt only when the view model changes. Submitting sends OnSubmitClick from either the
 * keyboard's Enter or the button. The button is enabled only while the raw number is exactly 11
 * characters and no request is loading, so a 10-digit number or a second tap during loading cannot
 * submit. The terms link sends OnPrivacyAndPolicyClick.
 */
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
import app.login.ui.EnterNumberTextField
import app.pelnomex.support.ConnectivityUtils as NumberFormatter
import app.ui.theme2.appFontFamily as AppFontFamily
import com.pelnomex.app.ui_login.R
import com.pelnomex.app.ui_login.composable.EnterNumberError
import com.pelnomex.app.ui_login.enter_number.EnterNumberViewModel
import com.pelnomex.app.ui_login.enter_number.RegisterButtonLabel
import com.pelnomex.app.ui_login.enter_number.TermsText
import enternumber.OnPrivacyAndPolicyClick
import enternumber.OnSubmitClick

/** Logo, title, the number field (the number in display digits) with its error, the submit button and the terms link. */
internal fun enterNumberMessageDescription(vm: EnterNumberViewModel): @Composable LazyItemScope.() -> Unit = {
    Image(
        painterResource(R.drawable.ic_logo),
        "ic_logo",
        Modifier.padding(top = 40.dp, bottom = 40.dp),
    )
    Text(
        stringResource(R.string.enter),
        fontSize = 20.sp,
        fontWeight = FontWeight(700),
        fontFamily = AppFontFamily,
    )
    Text(
        stringResource(R.string.enterNumber),
        modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
        fontSize = 16.sp,
        fontWeight = FontWeight(700),
        fontFamily = AppFontFamily,
        letterSpacing = 0.5.sp,
        lineHeight = 24.sp,
    )
    val onChangeNumber = remember(vm) { EnterNumberListContent(vm, 1) }
    EnterNumberTextField(
        modifier = Modifier.width(320.dp).testTag("login_number_field"),
        text = NumberFormatter.formatNumber(vm.state.value.number),
        width = 40f,
        error = vm.state.value.hasError,
        onChangeValue = { onChangeNumber(it) },
        onEnterPress = { vm.onIntent(OnSubmitClick) },
    )
    val errorText = when (vm.state.value.hasError) {
        // The error line is picked from hasError: Invalid shows the invalid-number message, while
        // the field gets the same hasError value to mark itself.
        EnterNumberError.Invalid -> stringResource(R.string.invalidNumber)
        // Network shows the generic failure message; any other value of hasError gives empty text,
        // so the error line stays composed but blank and the button below keeps its place.
        EnterNumberError.Network -> stringResource(R.string.somethingWrong)
        else -> ""
    }
    Text(
        errorText,
        modifier = Modifier.width(320.dp).padding(start = 48.dp).testTag("login_number_error"),
        color = Color(0xFFDC362E),
        fontSize = 12.sp,
        fontWeight = FontWeight(400),
        fontFamily = AppFontFamily,
    )
    Button(
        onClick = { vm.onIntent(OnSubmitClick) },
        modifier = Modifier.width(320.dp)
            .padding(start = 40.dp, top = 32.dp, end = 40.dp, bottom = 18.dp)
            .testTag("login_submit"),
        // Submit only for a full 11-digit number and when not already loading
        enabled = vm.state.value.number.length == 11 && !vm.state.value.isLoading,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(0xFF8236FD),
            disabledBackgroundColor = Color(0xFF3A1D68),
        ),
    ) { RegisterButtonLabel() }
    TextButton(
        onClick = { vm.onIntent(OnPrivacyAndPolicyClick) },
        modifier = Modifier.testTag("login_privacy"),
    ) { TermsText() }
}
