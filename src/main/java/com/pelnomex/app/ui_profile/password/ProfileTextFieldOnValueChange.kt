/*
 * Wraps a String callback as a function object and passes each new value through unchanged.
 */
package com.pelnomex.app.ui_profile.password

internal class ProfileTextFieldOnValueChange(
        private val onValueChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) = onValueChange(it)
}
