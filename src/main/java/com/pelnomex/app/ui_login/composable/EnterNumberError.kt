/*
 * Error states for number entry: none, invalid input, or network.
 */
package com.pelnomex.app.ui_login.composable

enum class EnterNumberError {
    None,
    Invalid,
    Network,
}
