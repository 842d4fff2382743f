package com.pelnomex.app.ui_profile.detail

import androidx.compose.runtime.Composable
import com.pelnomex.app.ui_profile.screens.detail.AccountDetailScreen

/** The account form for the given name, email and number; [onBackClick] closes it. */
@Composable
fun AccountFieldRow(fullName: String, email: String, number: String, onBackClick: () -> Unit) {
    AccountDetailScreen(fullName = fullName, email = email, number = number, onBack = onBackClick)
}
