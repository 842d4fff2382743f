/*
 * Content state signalling failure and holding the ErrorMessage to show.
 */
package tvlogin

import app.pelnomex.support.ContentState
import app.errors.ErrorMessage

data class Error(val error: ErrorMessage) : ContentState()
