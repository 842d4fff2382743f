/*
 * A ContentResult variant carrying a PageError as its payload.
 */
package app.search.state

import app.pelnomex.support.ContentResult
import com.pelnomex.app.core.feedback.PageError

data class Error(
    val error: PageError
) : ContentResult()
