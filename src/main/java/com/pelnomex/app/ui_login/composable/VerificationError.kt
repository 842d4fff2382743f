/*
 * Error states for code verification: none, invalid code, or network.
 */
package com.pelnomex.app.ui_login.composable

enum class VerificationError {
    None,
    Invalid,
    Network,
}
