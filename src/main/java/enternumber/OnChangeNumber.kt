/*
 * Action carrying the new number text after an edit.
 */
package enternumber

data class OnChangeNumber(val value: String) : EnterNumberAction()
