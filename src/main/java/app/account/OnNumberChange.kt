/*
 * Action carrying new number text, sent by FieldChangeHandler for other kinds.
 */
package app.account

public data class OnNumberChange(val value: String) : ScreenActionBase()
