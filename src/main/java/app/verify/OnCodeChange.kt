/*
 * A view intent carrying the new code text, compared by value.
 */
package app.verify

import contract.ViewIntent

data class OnCodeChange(val value: String) : ViewIntent()
