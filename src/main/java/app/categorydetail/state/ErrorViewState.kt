/*
 * A load state that carries a page error; toString prints Error(error=…).
 */
package app.categorydetail.state

import support.LoadState as BaseViewState
import com.pelnomex.app.core.feedback.PageError

data class ErrorViewState(val error: PageError): BaseViewState() {

    override fun toString(): String = "Error(error=$error)"
}
