/*
 * Holds the contents of the TV code step's three buttons, as RowScope lambdas that a Button takes
 * as its content. Each one is built once, as a property of the object, and runs whenever the
 * button composes it. Back shows an icon followed by text, resend shows only text, and submit
 * centres its text inside a box that fills the button. All the texts use the theme's app font
 * family.
 */
package app.verify

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.ui.theme2.PelnomexTheme

/** The labels of the TV code step's buttons. */
object ButtonContent {

    /** Back to the number: edit icon and "edit number". */
    val back: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = com.pelnomex.app.tvLogin.R.drawable.ic_edit),
            contentDescription = "",
            modifier = Modifier.padding(end = 4.dp),
            tint = Color(0x80FFFFFF)
        )
        Text(text = "اصلاح شماره", color = Color(0x80FFFFFF), fontSize = 12.sp, fontWeight = FontWeight(400), lineHeight = 24.sp, fontFamily = PelnomexTheme.appFontFamily)
    }

    /** Ask for a new code. */
    val resend: @Composable RowScope.() -> Unit = {
        Text(
            text = "ارسال مجدد",
            color = Color(0x80FFFFFF),
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            fontFamily = PelnomexTheme.appFontFamily,
            lineHeight = 24.sp
        )
    }

    /** Log in with the typed code. */
    val submit: @Composable RowScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // An align modifier on a child overrides the box's contentAlignment, so this text sits
            // in the centre even though the box is set to TopStart.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = "ورود",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = PelnomexTheme.appFontFamily
            )
        }
    }
}
