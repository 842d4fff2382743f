package imeactions

import androidx.compose.foundation.text.KeyboardActionScope

/** A keyboard IME action; [kind] 8 runs [action] (the verification field's Go key submits the code). */
class ActionLambda(val kind: Int, val action: () -> Unit) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        action()
    }
}
