/*
 * Links only the element's top to the given reference's bottom. LogoutDialogLayout uses it to
 * place the message under the title.
 */
package app.parental.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainTopToBottom (private val messageRef:ConstrainedLayoutReference) : (androidx.constraintlayout.compose.ConstrainScope) -> Unit{
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        with(constrainScope) {
            top.linkTo(messageRef.bottom)
        }
    }
}
