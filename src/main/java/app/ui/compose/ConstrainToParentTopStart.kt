/*
 * A single shared stateless object whose constraint lambda pins a composable to its parent's
 * top-start corner.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToParentTopStart : (ConstrainScope) -> Unit {

    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.top.linkTo(`$this$constrainAs`.parent.top)
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start)
    }
}
