/*
 * Draws a centered row with one of two fixed labels, chosen by showRegister, followed by a white
 * left-arrow icon.
 */
package app.parental.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnomex.app.ui_profile.R
import app.ui.theme2.AppTheme

@Composable
fun AuthButtonContent(showRegister:Boolean){
    Row(
        modifier = Modifier.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When showRegister is true the first literal is shown, otherwise the second. Both use
        // weight 500 at 14 sp in the app font.
        val accessText = if(showRegister) "تکمیل حساب کاربری" else "ورود یا ثبت نام"
        Text(
            fontSize = 14.sp,
            text = accessText,
            fontFamily = AppTheme.appFontFamily,
            fontWeight = FontWeight(500)
        )
        // The arrow is always tinted white and follows the label in the row.
        Icon(
            painter = painterResource(R.drawable.ic_left_arrow),
            contentDescription = "",
            tint = Color.White,
        )
    }
}
