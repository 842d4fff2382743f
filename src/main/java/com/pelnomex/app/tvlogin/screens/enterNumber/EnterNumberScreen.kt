/*
 * Runs the phone-number step of the TV login. Typed text goes to the view model as OnChangeNumber,
 * and the field shows the state's number after ConnectivityUtils.formatForDisplay. The Enter key
 * and the button both send SubmitNumber. A single effect focuses the field, then listens for the
 * view model's OpenVerificationScreen action and passes its token and the current number to
 * openVerify. The system back key is routed to onBackClick.
 */
package com.pelnomex.app.tvlogin.screens.enterNumber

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import com.pelnomex.app.tvLogin.R
import enternumber.EnterNumberButtonLabel
import enternumber.EnterNumberTextField
import enternumber.OnChangeNumber
import enternumber.OpenVerificationScreen
import enternumber.SubmitNumber
import org.koin.androidx.compose.koinViewModel
import app.pelnomex.support.ConnectivityUtils
import app.ui.theme2.PelnomexTheme

@Suppress("DEPRECATION")
@Composable
fun EnterNumberScreen(
    modifier: Modifier = Modifier,
    viewModel: EnterNumberViewModel = koinViewModel(),
    openVerify: (String, String) -> Unit,
    onBackClick: () -> Unit,
) {
    // While this screen is composed, the back key calls onBackClick instead of the default back
    // handling.
    BackHandler {
        onBackClick()
    }

    // remember keeps one FocusRequester across recompositions, so the instance attached to the
    // text field is the same one the effect focuses.
    val focusRequester = remember { FocusRequester() }

    // Focus the number field, then wait for the view model to ask for the verification screen
    LaunchedEffect(Unit) {
        // Keyed on Unit, this effect starts once after the first composition, when the field's
        // focusRequester modifier is already attached. It is cancelled when the screen leaves
        // composition, which also ends the collect below.
        focusRequester.requestFocus()
        // collect suspends for as long as the effect lives, so the focus request above must come
        // before it or it would never run.
        viewModel.actions.collect {
            when (it) {
                is OpenVerificationScreen -> {
                    // The number is read from state when the action arrives, not when the effect
                    // started. The raw state value is passed here, not the display-formatted one.
                    openVerify(it.token, viewModel.state.value.number)
                }

                else -> {}
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The logo and title sit side by side, top-aligned, above the prompt text.
            Image(
                modifier = Modifier
                    .size(100.dp),
                painter = painterResource(R.drawable.ic_pelnomex),
                contentDescription = ""
            )
            Text(
                modifier = Modifier
                    .padding(start = 8.dp),
                text = "ورود",
                color = Color.White,
                fontSize = 36.sp,
                fontWeight = FontWeight.W400,
                fontFamily = PelnomexTheme.appFontFamily,
            )
        }
        Text(
            text = "شماره تلفن همراه خود را وارد کنید",
            color = Color.White,
            fontSize = 25.sp,
            fontWeight = FontWeight.W400,
            fontFamily = PelnomexTheme.appFontFamily,
        )


        // onChangeValue and onEnterPress are the only ways this field reaches the view model.
        // Pressing Enter submits exactly as the button does.
        EnterNumberTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 32.dp)
                .focusRequester(focusRequester),
            number = ConnectivityUtils.formatForDisplay(viewModel.state.value.number),
            horizontalPadding = 280f,
            onChangeValue = {
                viewModel.onIntent(OnChangeNumber(it))
            },
            onEnterPress = {
                viewModel.onIntent(SubmitNumber)
            }
        )
        // The 280 dp horizontal padding matches the 280 passed as the text field's
        // horizontalPadding.
        Button(
            onClick = {
                viewModel.onIntent(SubmitNumber)
                      },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 280.dp),

            shape = ButtonDefaults.shape(
                shape = RoundedCornerShape(12.dp)
            ),
            colors = ButtonDefaults.colors(
                containerColor = Color(0xFF8236FD),
                contentColor = Color.White,
                focusedContainerColor =  Color(0xFF8236FD)
            ),
            border = ButtonDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(3.dp, Color.White)
                )
            ),
            contentPadding = PaddingValues(horizontal = 180.dp),
            content = { EnterNumberButtonLabel()},
        )
    }

}
