package app.core

import android.content.Context
import android.content.Intent
import app.profile.event.CompleteAccountClick
import com.pelnomex.app.ui_profile.screens.profile.ProfileViewModel

/**
 * The profile header's button (kind 1): a signed-in user opens the account details form with the
 * header's name, number and email; a guest opens the login, as the profile's.
 */
class AccountClickAction(
    private val viewModel: ProfileViewModel,
    private val context: Context,
    val kind: Int,
) : (String?, String?, String?) -> Unit {
    override fun invoke(name: String?, number: String?, email: String?) {
        if (viewModel.state.value.isLoggedIn) {
            viewModel.onIntent(CompleteAccountClick(fullName = name.orEmpty(), email = email.orEmpty(), number = number.orEmpty()))
        } else {
            context.startActivity(Intent().setClassName(context, "com.pelnomex.app.ui_login.LoginActivity").putExtra("type", "Profile"))
        }
    }
}
