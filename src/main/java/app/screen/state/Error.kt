/*
 * A ProfileData variant that carries a PageError instead of loaded data.
 */
package app.screen.state

import app.encoding2.ProfileData
import com.pelnomex.app.core.feedback.PageError

data class Error(
    val error: PageError
) : ProfileData()
