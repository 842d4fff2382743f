/*
 * Renders a full-width header made of three children that share one set of ConstraintLayout
 * references: a white back-arrow button at the end edge, a centered white title read from a string
 * resource, and a 2dp primary-colored line beneath the title. The line is linked to the title's
 * bottom, so a title that wraps onto more lines pushes the line down. Tapping the button only
 * forwards to onBackClick, and the header adds no other behavior.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.theme2.appFontFamily
import app.ui.theme2.colorPrimary

@Composable
fun Toolbar(
    titleResId: Int,
    onBackClick: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // All three references come from a single createRefs call, so each child can be linked to
        // the others.
        val (
            backBtn,
            titleText,
            titleLine,
        ) = createRefs()

        IconButton(
            modifier = Modifier
                .constrainAs(backBtn) {
                    // The button is linked to both the parent's top and bottom, so it is centered
                    // vertically between 16dp margins instead of being pinned to the top.
                    end.linkTo(parent.end, 16.dp)
                    top.linkTo(parent.top, 16.dp)
                    bottom.linkTo(parent.bottom, 16.dp)
                },
            onClick = onBackClick
        ) {
            // The icon has a null contentDescription, so accessibility services get no label from
            // the icon itself.
            Icon(
                modifier = Modifier
                    .size(30.dp),
                painter = painterResource(id = app.ui.R.drawable.ic_arrow_back),
                contentDescription = null,
                tint = Color.White
            )
        }
        Text(
            modifier = Modifier
                .constrainAs(titleText) {
                    top.linkTo(parent.top, 16.dp)
                    start.linkTo(parent.start, 28.dp)
                    end.linkTo(parent.end, 28.dp)
                    // The title spans the full width between the 28dp insets and is not linked to
                    // the button, so the text is centered across the whole header.
                    width = Dimension.fillToConstraints
                },
            text = stringResource(id = titleResId),
            color = Color.White,
            fontFamily = appFontFamily,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        // The Spacer draws nothing of its own; its background modifier paints the line in the
        // space its constraints give it.
        Spacer(
            modifier = Modifier
                .constrainAs(titleLine) {
                    top.linkTo(titleText.bottom, 16.dp)
                    start.linkTo(parent.start, 28.dp)
                    end.linkTo(parent.end, 28.dp)
                    width = Dimension.fillToConstraints
                    // The fixed 2dp height together with the stretched width makes a thin rule
                    // that runs as wide as the title area.
                    height = Dimension.value(2.dp)
                }
                .fillMaxWidth(1f)
                .background(colorPrimary)
        )
    }
}
