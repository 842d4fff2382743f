/*
 * Defines the two login screen states, EnterNumber and Verify.
 */
package com.pelnomex.app.ui_login

enum class ScreenState {
    EnterNumber,
    Verify
}
