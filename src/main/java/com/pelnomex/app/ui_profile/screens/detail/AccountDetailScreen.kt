/*
 * Shows an editable account form (full name, email and a read-only mobile number) seeded from
 * navigation arguments, and sends every edit and button press to AccountDetailViewModel as
 * intents. The view model's state holds the field values plus the isDataInit and isSaving flags.
 * The screen seeds that state only once, so later recompositions keep the user's edits. A
 * LaunchedEffect collects the view model's one-off actions: CloseEvent runs onBack, and ShowError
 * shows a banner in the MessageBannerHost, which sits over the form inside the outer Box.
 * AccountField draws one labelled single-line input and is reused for all three rows.
 */
package com.pelnomex.app.ui_profile.screens.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnomex.app.core.compose.feedback.MessageBannerMotion
import com.pelnomex.app.core.compose.feedback.MessageBannerHost
import com.pelnomex.app.core.compose.feedback.rememberMessageBannerHostState
import com.pelnomex.app.core.compose.feedback.showMessage
import account.OnCloseClick
import account.OnSaveClick
import app.account.CloseEvent
import app.account.OnEmailChange
import app.account.OnFullNameChange
import app.account.OnNumberChange
import app.account.ShowError
import com.pelnomex.app.ui_profile.R
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import app.ui.theme2.AppTheme

/**
 * The fullName, email and number arguments only matter until isDataInit is set on this view model;
 * after that the fields show view-model state, so new argument values are ignored.
 */
@Composable
fun AccountDetailScreen(
    viewModel: AccountDetailViewModel = koinViewModel(),
    fullName: String,
    email: String,
    number : String,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // The remembered banner state is shared by the ShowError handler, which fills it, and
    // MessageBannerHost, which draws it.
    val state = rememberMessageBannerHostState()

    // This runs in the composition body, so without the isDataInit guard every recomposition would
    // write the arguments back over the text the user has typed.
    if (!viewModel.state.value.isDataInit) {
        // "!@#empty" marks an argument that was passed without a value
        val initialFullName = if (fullName == "!@#empty") "" else fullName
        val initialEmail = if (email == "!@#empty") "" else email
        val initialNumber = if (number == "!@#empty") "" else number
        // copy keeps any other state fields and forces isSaving to false, so the Confirm button
        // starts out enabled.
        viewModel.state.value = viewModel.state.value.copy(isDataInit = true, fullName = initialFullName, email = initialEmail, number = initialNumber, isSaving = false)
    }

    // Keyed on Unit, collection starts once and lasts while the screen is composed. With
    // collectLatest, handling of an action that is still suspended is cancelled when the next
    // action arrives.
    LaunchedEffect(Unit) {
        viewModel.actions.collectLatest { effect ->
            when (effect) {
                is CloseEvent -> {
                    // Leaving the screen happens only through this event: the back arrow sends
                    // OnCloseClick and lets the view model decide whether to emit CloseEvent.
                    onBack()
                }
                is ShowError -> {
                    state.showMessage(effect.message, context)
                }
            }
        }
    }

    // Keeps the text selection toolbar from staying on screen after leaving
    val textToolbar = LocalTextToolbar.current
    // Keyed on the toolbar instance, so if the toolbar changes, the old one is disposed and hidden
    // as well.
    DisposableEffect(textToolbar) {
        onDispose { textToolbar.hide() }
    }

    // The outer Box lets the banner be drawn on top of the scrolling column instead of being laid
    // out inside it.
    Box(Modifier.fillMaxSize()) {

        // Background is applied before statusBarsPadding, so the colour fills behind the status
        // bar while the scrolled content starts below it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF272531))
                .statusBarsPadding()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp, vertical = 12.dp),
            ) {
                // The click does not call onBack directly; it goes through the view model, which
                // answers with CloseEvent.
                IconButton(onClick = {
                    viewModel.onIntent(OnCloseClick)
                }, modifier = Modifier.align(Alignment.CenterStart).testTag("profile_account_back")) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_back),
                        contentDescription = stringResource(R.string.navigation_back),
                        tint = Color.White,
                    )
                }

                Text(
                    text = stringResource(R.string.account_detail_title),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTheme.appFontFamily,
                    )
            }

            // Each field is controlled: the text comes from view-model state and every keystroke
            // becomes an intent, so typed text only appears once the view model writes it back
            // into state.
            AccountField(
                modifier = Modifier.testTag("profile_full_name_field"),
                label = stringResource(R.string.account_name),
                value = viewModel.state.value.fullName,
                placeholder = stringResource(R.string.account_name_placeholder),
                onValueChange = { viewModel.onIntent(OnFullNameChange(it)) },
            )

            AccountField(
                modifier = Modifier.testTag("profile_email_field"),
                label = stringResource(R.string.account_email),
                value = viewModel.state.value.email,
                placeholder = stringResource(R.string.account_email_placeholder),
                keyboardType = KeyboardType.Email,
                onValueChange = { viewModel.onIntent(OnEmailChange(it)) },
            )

            // With enabled = false the number can be shown but not edited, even though a change
            // handler is still passed in.
            AccountField(
                modifier = Modifier.testTag("profile_number_field"),
                label = stringResource(R.string.account_mobile),
                value = viewModel.state.value.number,
                placeholder = "",
                enabled = false,
                keyboardType = KeyboardType.Phone,
                onValueChange = { viewModel.onIntent(OnNumberChange(it)) },
            )

            // The button is disabled while isSaving is true, which blocks repeated OnSaveClick
            // intents until the view model clears the flag.
            Button(
                onClick = {
                    viewModel.onIntent(OnSaveClick)
                },
                enabled = !viewModel.state.value.isSaving,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 32.dp)
                    .height(48.dp)
                    .testTag("profile_account_confirm"),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFF6F5CFF),
                    contentColor = Color.White,
                ),
            ) {
                Text("Confirm")
            }
        }

        // imePadding lifts the bottom-aligned banner above the on-screen keyboard when the
        // keyboard is open; the outer 16 dp padding is added on top of that.
        MessageBannerHost(
            hostState = state,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .imePadding()
                .padding(16.dp)
                .testTag("profile_account_error_banner"),
            motion = MessageBannerMotion.Soft,
        )
    }
}

/**
 * The caller's modifier, which carries the test tag, is applied to the TextField rather than to
 * the Column, so tests find the input itself. The Column always gets the fixed 16 dp side padding.
 */
@Composable
fun AccountField(
    label: String,
    placeholder: String,
    value: String,
    modifier: Modifier,
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    onValueChange: (String) -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.appFontFamily,
        )
        // disabledTextColor is white so the read-only number row looks like the editable rows, and
        // all three indicator colours are transparent so no underline appears in any state.
        TextField(
            value = value,
            modifier = modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = enabled,
            textStyle = TextStyle(fontSize = 14.sp, fontFamily = AppTheme.appFontFamily),
            placeholder = { Text(placeholder) },
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.White,
                disabledTextColor = Color.White,
                backgroundColor = Color(0xFF34323F),
                cursorColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                placeholderColor = Color(0xFF9C9AA8),
            ),
            shape = RoundedCornerShape(8.dp),
            onValueChange = onValueChange,
        )
    }
}
