package com.pelnomex.app.ui_login

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.pelnomex.app.core.utils.AppUtils
import com.pelnomex.app.ui_profile.screens.detail.AccountDetailScreen
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The profile input a new user sees after the first login: the account form with the number that
 * the login stored, name and email empty; saving or closing it ends this screen.
 */
class InputProfileActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // The form reads its arguments once, so the stored number is read before it is shown.
            val number = get<AppUtils>().getStoredProfilePhoneNumber().ifEmpty { EMPTY }
            setContent {
                AccountDetailScreen(fullName = EMPTY, email = EMPTY, number = number, onBack = ::finish)
            }
        }
    }

    private companion object {
        /** The account form's marker for a field passed without a value. */
        const val EMPTY = "!@#empty"
    }
}
