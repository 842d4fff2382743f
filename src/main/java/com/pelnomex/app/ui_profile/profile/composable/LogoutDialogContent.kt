/*
 * Draws a 300dp confirmation card with an optional title bar, a message and one or two buttons,
 * all taken from constructor values. Content() builds a ConstraintLayout inside the card and
 * places each child through the four Modifier extensions below, which link the children by
 * references created in one place. The title sits on top, the message below it, and the buttons
 * share the bottom row. singleButton decides both whether the second button exists and where the
 * first one ends. Layout direction is forced to right-to-left for the whole card, so every start
 * and end link is mirrored.
 */
package com.pelnomex.app.ui_profile.profile.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.theme2.AppFonts

class LogoutDialogContent(
    private val containerColor: Color,
    private val title: String?,
    private val message: String,
    private val messageColor: Color,
    private val singleButton: Boolean,
    private val primaryBackground: Color,
    private val primaryBorderWidth: Dp?,
    private val primaryBorderColor: Color?,
    private val primaryClick: () -> Unit,
    private val secondaryBackground: Color,
    private val secondaryBorderWidth: Dp?,
    private val secondaryBorderColor: Color?,
    private val secondaryClick: () -> Unit,
    private val titleBackground: Color,
    private val titleColor: Color,
    private val primaryText: String,
    private val primaryTextColor: Color,
    private val secondaryText: String,
    private val secondaryTextColor: Color
) {

    @Composable
    fun Content() {
        // Everything inside, the constraint links included, reads start as the right edge and end
        // as the left, so the primary button linked to parent.start lands on the right.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            // The 8dp padding comes after the 300dp width, so it is taken out of those 300dp
            // rather than added to them.
            Card(
                modifier = Modifier
                    .width(300.dp)
                    .padding(8.dp),
                shape = RoundedCornerShape(16.dp),
                backgroundColor = containerColor
            ) {
                ConstraintLayout(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // All four references are created even when the title or the second button is
                    // skipped, so the message can always link to titleRef and the primary button
                    // to secondaryRef.
                    val (titleRef, messageRef, primaryRef, secondaryRef) = createRefs()

                    // A null title removes the coloured title bar entirely rather than showing an
                    // empty one.
                    if (title != null) {
                        // background comes before padding, so the title colour also fills the
                        // padded area across the full width.
                        Text(
                            text = title,
                            color = titleColor,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aTitleConstraintLayout(this, titleRef)
                                .background(titleBackground)
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                        )
                    }

                    Text(
                        text = message,
                        fontSize = 14.sp,
                        color = messageColor,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .aMessageConstraintLayout(this, messageRef, titleRef)
                    )

                    // In a two-button dialog this button sits nearer the start edge, on the right
                    // under the forced direction; with singleButton it is the only button.
                    Button(
                        onClick = primaryClick,
                        modifier = Modifier
                            .aPrimaryButtonConstraintLayout(this, primaryRef, messageRef, secondaryRef, singleButton)
                            .padding(vertical = 16.dp)
                            .defaultMinSize(minWidth = 90.dp),
                        shape = RoundedCornerShape(8.dp),
                        border = if (primaryBorderWidth != null && primaryBorderColor != null) {
                            // A border is drawn only when both width and colour are given; for
                            // example, width 1dp with a null colour gives no border.
                            BorderStroke(primaryBorderWidth, primaryBorderColor)
                        } else {
                            null
                        },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = primaryBackground
                        )
                    ) {
                        Text(
                            text = primaryText,
                            color = primaryTextColor,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFonts.fontFamily
                        )
                    }

                    // With singleButton the secondary text, colours and click are ignored, and
                    // secondaryRef gets no composable.
                    if (!singleButton) {
                        Button(
                            onClick = secondaryClick,
                            modifier = Modifier
                                .aSecondaryButtonConstraintLayout(this, secondaryRef, messageRef, primaryRef)
                                .padding(vertical = 16.dp)
                                .defaultMinSize(minWidth = 90.dp),
                            shape = RoundedCornerShape(8.dp),
                            border = if (secondaryBorderWidth != null && secondaryBorderColor != null) {
                                // Same rule as the primary border: both values are needed.
                                BorderStroke(secondaryBorderWidth, secondaryBorderColor)
                            } else {
                                null
                            },
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = secondaryBackground
                            )
                        ) {
                            Text(
                                text = secondaryText,
                                color = secondaryTextColor,
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.fontFamily
                            )
                        }
                    }
                }
            }
        }
    }

}

// Title sticks to the end edge of the dialog.
fun Modifier.aTitleConstraintLayout(
    scope: ConstraintLayoutScope,
    ref: ConstrainedLayoutReference
): Modifier = with(scope) {
    // constrainAs is available only inside a ConstraintLayoutScope, so each helper takes the scope
    // and wraps its body in with(scope); the result extends the Modifier it was called on.
    constrainAs(ref) {
        end.linkTo(parent.end)
    }
}

fun Modifier.aMessageConstraintLayout(
    scope: ConstraintLayoutScope,
    ref: ConstrainedLayoutReference,
    titleRef: ConstrainedLayoutReference
): Modifier = with(scope) {
    constrainAs(ref) {
        // Only the top is linked; the horizontal size comes from the fillMaxWidth applied before
        // this modifier.
        top.linkTo(titleRef.bottom)
    }
}

// With a single button the primary one spans to the parent end, otherwise it ends at the secondary one.
fun Modifier.aPrimaryButtonConstraintLayout(
    scope: ConstraintLayoutScope,
    ref: ConstrainedLayoutReference,
    messageRef: ConstrainedLayoutReference,
    secondaryRef: ConstrainedLayoutReference,
    isSingle: Boolean
): Modifier = with(scope) {
    constrainAs(ref) {
        top.linkTo(messageRef.bottom)
        start.linkTo(parent.start)
        end.linkTo(if (isSingle) parent.end else secondaryRef.start)
        bottom.linkTo(parent.bottom)
    }
}

fun Modifier.aSecondaryButtonConstraintLayout(
    scope: ConstraintLayoutScope,
    ref: ConstrainedLayoutReference,
    messageRef: ConstrainedLayoutReference,
    primaryRef: ConstrainedLayoutReference
): Modifier = with(scope) {
    constrainAs(ref) {
        top.linkTo(messageRef.bottom)
        end.linkTo(parent.end)
        // Together with the primary button's end link to secondaryRef.start, this links the two
        // buttons to each other in both directions, so they share the row between the parent
        // edges.
        start.linkTo(primaryRef.end)
        bottom.linkTo(parent.bottom)
    }
}
