/*
 * Draws the rate-and-comment sheet for a title: a close button over a poster image, then a card
 * holding a heading, a star rating bar, a comment field and a submit button. All values come in as
 * parameters and every user action goes straight out through a callback. The star bar's reported
 * value is converted with toFloat before it reaches onRateChange. Theme colors are turned into
 * ULong and passed to Color's raw-value constructor, so the stored numbers must already be in
 * Compose's packed color form.
 */
package app.detail.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.ImageResourceLoader
import app.reviews.ThemeColors
import app.ui.theme2.PelnomexTheme

/**
 * Stateless sheet. The rating, the comment and the submit-enabled flag all come from the caller, and
 * every edit goes back out through the callbacks, so nothing here holds its own state.
 */
@Composable
internal fun   RateCommentBottomSheet(
    modifier: Modifier = Modifier,
    imageUrl: String,
    rating: Float,
    comment: String,
    submitEnabled: Boolean,
    onClose: () -> Unit,
    onRateChange: (Float) -> Unit,
    onCommentChange: (String) -> Unit,
    onSubmitClick: () -> Unit
) {
    // Clip comes before background, so the fill is cut to the shape with only the top two corners
    // rounded, giving the sheet its open bottom edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
            .background(Color(ThemeColors.secondary.toULong())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The close button and the poster share one full-width Box. The button sits at the
        // top-left corner and the poster is centered horizontally, so they overlap in the same
        // row. The Box takes the height of its taller child, the poster.
        Box(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), contentAlignment = Alignment.TopStart) {
            IconButton(
                onClick = onClose,
                modifier = Modifier.align(Alignment.TopStart)
            ) { XIcon() }
            // Padding comes after the fixed size, so the 16dp top padding is taken out of the
            // 162dp height: the visible poster is 112 by 146dp. The clip comes after the padding,
            // so only that inner area gets rounded corners.
            Image(
                painter = ImageResourceLoader.rememberImagePainter(imageUrl),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(112.dp)
                    .height(162.dp)
                    .padding(top = 16.dp)
                    .clip(RoundedCornerShape(12.dp)),
            )
        }
        Spacer(Modifier.height(22.dp))
        // The horizontal padding is outside the border, so the card is inset 16dp from the sheet
        // edges. The vertical padding comes last, so it sits inside the card. Border and
        // background use the same 24dp shape. The border comes earlier in the chain, so it draws
        // over the half-transparent fill.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .border(1.dp, Color(ThemeColors.surface.toULong()).copy(alpha = 0.3f), RoundedCornerShape(24.dp))
                .background(Color(ThemeColors.primaryVariant.toULong()).copy(alpha = 0.5f), RoundedCornerShape(24.dp))
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = "فیلم چطور بود؟",
                color = Color(0xFFEDECF1),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = PelnomexTheme.appFontFamily
            )
            // The rating bar below receives the caller's rating and shows whatever value the
            // caller passes back in; taps change nothing until the caller updates rating.
            Spacer(Modifier.height(24.dp))

            // Rating Bar
            StarRatingBar(rating = rating, onRatingChanged = { onRateChange(it.toFloat()) })
            Spacer(Modifier.height(24.dp))

            // Comment TextField
            OutlinedTextField(
                value = comment,
                onValueChange = onCommentChange,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                placeholder = { Text("نظرتان را بنویسید ...") },
                shape = RoundedCornerShape(12.dp),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = Color(0xFFEDECF1),
                    backgroundColor =  Color(0xFFEDECF1).copy(alpha = 0.05f),
                    focusedBorderColor = Color(ThemeColors.surface.toULong()),
                    unfocusedBorderColor = Color(0xFFEDECF1).copy(alpha = 0.1f),
                    cursorColor = Color(ThemeColors.surface.toULong())
                )
            )
            Spacer(Modifier.height(24.dp))

            // Submit Button
            Button(
                onClick = onSubmitClick,
                enabled = submitEnabled,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(48.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor =  Color(ThemeColors.surface.toULong()), contentColor = Color(0xFF1A1A1A), disabledBackgroundColor =  Color(ThemeColors.surface.toULong()).copy(alpha = 0.3f))
            ) {
                // The explicit color overrides the button's contentColor. When submit is disabled
                // the label fades to half alpha, on top of the 30% alpha disabled background.
                Text("ثبت نظر",
                    color =  if (submitEnabled) Color(0xFF1A1A1A) else Color(0xFF1A1A1A).copy(alpha = 0.5f),
                    fontWeight = FontWeight.Bold,
                    fontFamily = PelnomexTheme.appFontFamily
                )
            }
        }
        // Bottom spacing keeps the card from touching the sheet's lower edge.
        Spacer(Modifier.height(24.dp))
    }
}
