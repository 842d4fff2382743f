/*
 * Wraps the header in a full-width ConstraintLayout. It passes the selection flag, the click
 * callback and the account data on as a ProfileHeaderData.
 */
package com.pelnomex.app.ui_profile.screens.profile.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import app.parental.ui.HeaderData
import model.ProfileHeaderData

/** The profile header for [accountData]: name and phone (or the sign-in prompt) above the account button. */
@Composable
fun HeaderContent(
    selectedAccountIndex: Boolean,
    onCreateProfilesClick: (String?, String?, String?) -> Unit,
    accountData: HeaderData,
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // The content lambda is built and invoked at once inside the layout's scope, so the header
        // is placed in this layout.
        HeaderLambda0InlinedConstraintLayout5(
            remember { mutableStateOf(Unit) },
            this,
            {},
            selectedAccountIndex,
            onCreateProfilesClick,
            ProfileHeaderData(accountData.a, accountData.b, accountData.c),
        )()
    }
}
