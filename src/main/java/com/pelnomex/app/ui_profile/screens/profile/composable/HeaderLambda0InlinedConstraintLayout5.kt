/*
 * Composable body of a ConstraintLayout for the profile header. When logged in it shows the name
 * and the formatted phone number; otherwise it shows a sign-in prompt. Below either one sits a
 * button that passes the header's name, phone number and email to onClick. Around this content it
 * does the scope bookkeeping: it writes the remeasure state, records the helpers hash before
 * resetting the scope, and afterwards queues content as a side effect if creating the constraints
 * changed that hash.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnomex.app.ui_profile.screens.profile.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.pelnomex.support.ConnectivityUtils.formatNumber
import model.ProfileHeaderData
import app.ui.theme2.appFontFamily

final class HeaderLambda0InlinedConstraintLayout5(
    private val state: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val content: () -> Unit,
    private val isLoggedIn: Boolean,
    private val onClick: (String, String, String) -> Unit,
    private val header: ProfileHeaderData
) {
    @Composable
    operator fun invoke() {
        // Writing the state lets the layout re-measure whenever this content recomposes
        state.value = Unit
        // Captured before reset, so the check at the end can tell whether this composition
        // produced constraints that differ from the previous ones.
        val contentChanged: Int = scope.helpersHashCode
        scope.reset()
        // Two references: name for the upper block in either branch, and value for the button.
        val (name, value) = scope.createRefs()
        with(scope) {
            if (isLoggedIn) {
                Column(
                    modifier = Modifier.constrainAs(name) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                ) {
                    Text(
                        text = header.name,
                        modifier = Modifier.testTag("profile_header_name"),
                        color = Color(0xFFEADDFF),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = appFontFamily
                    )
                    // The email is never displayed; it only reaches onClick.
                    Text(
                        text = formatNumber(header.phoneNumber),
                        color = Color(0xFFEADDFF),
                        fontSize = 10.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = appFontFamily
                    )
                }
            } else {
                Row(
                    modifier = Modifier.constrainAs(name) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                ) {
                    Text(
                        text = "برای مشاهده پروفایل خود، ابتدا وارد شوید.",
                        fontSize = 12.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = appFontFamily
                    )
                }
            }

            // Separate test tags let UI tests tell the account button from the login button.
            val layoutId = if (isLoggedIn) "profile_header_account" else "profile_header_login"
            Button(
                onClick = { onClick(header.name, header.phoneNumber, header.email) },
                modifier = Modifier
                    .constrainAs(value) {
                        // Anchored to the bottom of the name block, so the button sits below
                        // whichever branch was composed, aligned to the parent's start edge.
                        top.linkTo(name.bottom)
                        start.linkTo(parent.start)
                    }
                    .testTag(layoutId),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF554A96))
            ) {
                Text(
                    text = if (isLoggedIn) "حساب کاربری" else "ورود",
                    fontFamily = appFontFamily
                )
            }
        }
        // Helpers changed during composition, so the constraints have to be rebuilt
        if (scope.helpersHashCode != contentChanged) {
            SideEffect(content)
        }
    }

}
