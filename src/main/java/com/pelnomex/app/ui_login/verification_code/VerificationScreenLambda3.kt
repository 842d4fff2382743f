package com.pelnomex.app.ui_login.verification_code

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Preview content with sample data and no-op callbacks.
internal val VerificationScreenLambda3: @Composable () -> Unit = {
    VerificationScreen(
        Modifier,
        "09000000000",
        "",
        false,
        VerificationScreenLambda3Callback1,
        VerificationScreenLambda3Callback2
    )
}
