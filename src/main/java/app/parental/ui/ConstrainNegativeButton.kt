/*
 * Constraint block for the negative button. It sits below the message reference and after the
 * confirm button, and stretches to the parent's end and bottom.
 */
package app.parental.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainNegativeButton(private val confirmButton: ConstrainedLayoutReference, private val messageRef: ConstrainedLayoutReference) : (androidx.constraintlayout.compose.ConstrainScope) -> Unit{
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        with(constrainScope) {
            end.linkTo(parent.end)
            // Pairs with the confirm button's end-to-start link to form their shared horizontal
            // chain.
            start.linkTo(confirmButton.end)
            top.linkTo(messageRef.bottom)
            bottom.linkTo(parent.bottom)
        }
    }
}
