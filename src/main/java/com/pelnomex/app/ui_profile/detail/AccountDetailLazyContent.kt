/*
 * Builds the account detail screen as lazy list content. An instance is a function over
 * LazyListScope, so it can be passed wherever such content is expected. It adds one item holding a
 * back button, a rounded purple card with name, email and phone fields, and a save button. Each
 * field shows the view model's current state and sends every edit to the model as an intent, so
 * the model decides what the fields hold.
 */
package com.pelnomex.app.ui_profile.detail

import accountdetail.BackClicked
import accountdetail.EmailChanged
import accountdetail.NameChanged
import accountdetail.PhoneChanged
import accountdetail.SaveClicked
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppFonts
import com.pelnomex.app.ui_profile.password.InputField

/**
 * padding is the start inset for every label and field inside the card. It is separate from the
 * fixed 24.dp horizontal margin around the card.
 */
internal class AccountDetailLazyContent(
    private val model: AccountDetailViewModel,
    private val padding: Dp,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // All controls sit in a single item, so the list composes and scrolls them as one block
        // rather than as separate rows.
        scope.item {
            // Back only sends BackClicked to the model; this class never navigates by itself.
            IconButton(
                onClick = { model.onIntent(BackClicked) },
                modifier = Modifier.padding(12.dp),
                content = { Icon(Icons.Default.ArrowBack, contentDescription = null) }
            )

            // Modifier order matters here: padding comes before clip and background, so the 24.dp
            // margin stays outside the rounded purple fill.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color(0xFF554A96)),
                verticalArrangement = Arrangement.Top,
            ) {
                // Each label uses the same start padding that is passed to its field below.
                Text(
                    "نام",
                    modifier = Modifier.padding(top = 16.dp, start = padding),
                    fontSize = 12.sp,
                    lineHeight = 24.sp,
                    fontFamily = AppFonts.fontFamily,
                    fontWeight = FontWeight(500),
                )
                // The text comes from model.state.value rather than local state, so the field
                // shows whatever the model holds when this composes. Each keystroke reaches the
                // model as NameChanged.
                InputField(
                    text = model.state.value.name,
                    hint = "",
                    startPadding = padding,
                    onTextChange = { model.onIntent(NameChanged(it)) },
                )

                Text(
                    "ایمیل",
                    modifier = Modifier.padding(top = 16.dp, start = padding),
                    fontSize = 12.sp,
                    lineHeight = 24.sp,
                    fontFamily = AppFonts.fontFamily,
                    fontWeight = FontWeight(500),
                )
                InputField(
                    text = model.state.value.email,
                    hint = "",
                    startPadding = padding,
                    onTextChange = { model.onIntent(EmailChanged(it)) },
                )

                Text(
                    "شماره تلفن",
                    modifier = Modifier.padding(top = 16.dp, start = padding),
                    fontSize = 12.sp,
                    lineHeight = 24.sp,
                    fontFamily = AppFonts.fontFamily,
                    fontWeight = FontWeight(500),
                )
                // Only the phone field adds the 48.dp bottom padding, which leaves room below the
                // card's last field. It also passes isPassword = false explicitly.
                InputField(
                    text = model.state.value.phone,
                    hint = "",
                    modifier = Modifier.padding(bottom = 48.dp),
                    startPadding = padding,
                    isPassword = false,
                    onTextChange = { model.onIntent(PhoneChanged(it)) },
                )
            }

            // Save sends SaveClicked. The button sits outside the card and spans the width minus
            // 24.dp on each side, with 32.dp above and below.
            Button(
                onClick = { model.onIntent(SaveClicked) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 32.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFF8236FD),
                ),
                content = { Text("ذخیره") }
            )
        }
    }
}
