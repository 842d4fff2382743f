/*
 * Wraps one load state; toString prints it as Content(state=…).
 */
package app.categorydetail.state

import support.LoadState as BaseViewState

data class ContentViewState(val state: BaseViewState) {

    override fun toString(): String = "Content(state=$state)"
}
