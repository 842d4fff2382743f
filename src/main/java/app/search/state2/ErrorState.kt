/*
 * Internal ContentState2 subtype whose only payload is the PageError it carries.
 */
package app.search.state2

import app.pelnomex.support.ContentState2
import com.pelnomex.app.core.feedback.PageError

internal data class ErrorState(
    val error: PageError
) : ContentState2()
