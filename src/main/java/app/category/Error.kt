/*
 * A PageState subtype that carries the PageError of a failed page.
 */
package app.category

import app.encoding2.PageState
import com.pelnomex.app.core.feedback.PageError

data class Error(val error: PageError) : PageState()
