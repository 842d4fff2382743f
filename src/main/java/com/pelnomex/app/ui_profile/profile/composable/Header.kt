/*
 * Draws a profile header whose top part depends on login state. When logged in it shows the item's
 * title and formatted subtitle, and otherwise a fixed prompt. A full-width button always appears
 * below, and its label also follows isLoggedIn. Tapping the button passes the item's title, value
 * and subtitle to the caller. Both top variants bind to the same layout reference, so the button
 * is placed the same way in either state.
 */
package com.pelnomex.app.ui_profile.profile.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.pelnomex.app.R
import app.ui.theme2.AppFonts
import model.ProfileItem
import util.formatSubtitle

/**
 * Holds no state of its own, and isLoggedIn defaults to false, so callers that omit it get the
 * sign-in prompt and the sign-in button label.
 */
@Composable
fun Header(
    item: ProfileItem,
    isLoggedIn: Boolean = false,
    onClick: (title: String, value: String, subtitle: String) -> Unit,
) {
    Surface {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Only one branch below runs, but whichever runs claims the name reference, so the
            // button's link to name.bottom always has a target.
            val (name, loginContainer) = createRefs()

            if (isLoggedIn) {

                Column(
                    modifier = Modifier.constrainAs(name)
                    {
                        // There is no end constraint here, so the column wraps its text and stays
                        // at the start edge with 24dp insets.
                        top.linkTo(parent.top, 24.dp)
                        start.linkTo(parent.start, 24.dp)
                    },
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = item.title,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        color = Color(0xFFEADDFF),
                        fontFamily = AppFonts.family
                    )
                    // Only the displayed subtitle goes through formatSubtitle; the button still
                    // sends the raw item.subtitle.
                    Text(
                        text = formatSubtitle(item.subtitle),
                        fontSize = 10.sp,
                        fontWeight = FontWeight(400),
                        color = Color(0xFFEADDFF),
                        fontFamily = AppFonts.family
                    )
                }
            } else {
                Row(
                    modifier = Modifier.constrainAs(name) {
                        top.linkTo(parent.top, 24.dp)  // Keeps margin from the top
                        // Start and end are both linked with zero margins and the row wraps its
                        // content, so the prompt sits centred horizontally rather than at the
                        // start.
                        start.linkTo(parent.start, 0.dp)
                        end.linkTo(parent.end, 0.dp)
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "برای مشاهده پروفایل خود، ابتدا وارد شوید.",
                        fontSize = 12.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = AppFonts.family
                    )
                }

            }

            // The callback does not read isLoggedIn, so the caller gets the same three fields for
            // both a sign-in tap and a profile-completion tap and must use its own state to tell
            // them apart.
            Button(

                onClick = {
                    onClick(item.title, item.value, item.subtitle)
                },
                modifier = Modifier
                    .constrainAs(loginContainer) {
                        // Together with the bottom link, this sets the card height: 24dp top gap,
                        // the name content, 16dp, the button, and 16dp at the bottom.
                        top.linkTo(name.bottom, 16.dp)
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                        bottom.linkTo(parent.bottom, 16.dp)
                        // The button width is the parent width minus the two 16dp side margins,
                        // for example 360dp becomes 328dp.
                        width = Dimension.fillToConstraints // Make the button fill the width
                    },
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF554A96))

            ) {
                Row(
                    modifier = Modifier.padding(vertical = 4.dp, horizontal = 0.dp),
                    horizontalArrangement = Arrangement.Center, // Center content
                    verticalAlignment = Alignment.CenterVertically // Center content vertically
                ) {
                    // The label says "complete user account" when logged in and "sign in or
                    // register" otherwise.
                    Text(
                        text = if (isLoggedIn) "تکمیل حساب کاربری" else "ورود یا ثبت نام",
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = AppFonts.family
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_left_arrow),
                        contentDescription = "",
                        tint = Color.White
                    )
                }
            }
        }
    }
}
