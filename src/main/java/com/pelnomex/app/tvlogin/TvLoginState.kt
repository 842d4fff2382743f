/*
 * Names the login screen's steps: main, number entry, verification.
 */
package com.pelnomex.app.tvlogin

enum class TvLoginState{
    Main,
    EnterNumber,
    Verify
}
