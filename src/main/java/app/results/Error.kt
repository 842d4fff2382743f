/*
 * A PageStateV2 subtype that carries the PageError of a failed page.
 */
package app.results

import app.encoding2.PageStateV2
import com.pelnomex.app.core.feedback.PageError

data class Error(val error: PageError) : PageStateV2()
