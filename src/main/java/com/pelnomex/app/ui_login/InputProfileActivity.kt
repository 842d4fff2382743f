package com.pelnomex.app.ui_login

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.pelnomex.app.ui_profile.screens.detail.AccountDetailScreen

/**
 * The profile input a new user sees after the first login: the account form (name, email) opened
 * empty; saving or closing it ends this screen.
 */
class InputProfileActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            AccountDetailScreen(fullName = EMPTY, email = EMPTY, number = EMPTY, onBack = ::finish)
        }
    }

    private companion object {
        /** The account form's marker for a field passed without a value. */
        const val EMPTY = "!@#empty"
    }
}
