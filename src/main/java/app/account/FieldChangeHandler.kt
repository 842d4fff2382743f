/*
 * Turns each edited text into a view-model intent by kind: 0 sends a full-name change, 1 an email
 * change, and any other value a number change.
 */
package app.account

import com.pelnomex.app.ui_profile.screens.detail.AccountDetailViewModel

public final class FieldChangeHandler(
    private val screen: AccountDetailViewModel,
    private val kind: Int,
) : (String) -> Unit {

    public override operator fun invoke(it: String) {
        when (kind) {
            0 -> screen.onIntent(OnFullNameChange(it))
            1 -> screen.onIntent(OnEmailChange(it))
            else -> screen.onIntent(OnNumberChange(it))
        }
    }
}
