/*
 * Action carrying new full-name text, sent by FieldChangeHandler at kind 0.
 */
package app.account

public data class OnFullNameChange(val value: String) : ScreenActionBase()
