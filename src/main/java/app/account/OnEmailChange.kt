/*
 * Action carrying new email text, sent when FieldChangeHandler has kind 1.
 */
package app.account

public data class OnEmailChange(val value: String) : ScreenActionBase()
