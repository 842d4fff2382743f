/*
 * Ignores its two strings and flag, matching the screen's submit callback shape.
 */
package com.pelnomex.app.ui_login.enter_number

internal fun NoOpStringAction(arg: String, arg2: String, arg3: Boolean) {
    // NO OP
}
