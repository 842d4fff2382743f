/*
 * Screen state holding the number text currently shown in the entry field.
 */
package enternumber

import app.errors.UiState

data class EnterNumberViewState(val number: String) : UiState
