package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import functions.ValueCallback

/**
 * Holds no state, so one object serves every constrainAs call.
 */
object ConstrainToParentTopStart : ValueCallback<ConstrainScope> {

    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.top.linkTo(`$this$constrainAs`.parent.top)
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start)
    }
}
