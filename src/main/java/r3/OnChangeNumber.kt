/*
 * Event carrying the raw text of the number field, sent to EnterNumberViewModel.onIntent.
 */
package r3

data class OnChangeNumber(val value: String) : EnterNumberEvent()
