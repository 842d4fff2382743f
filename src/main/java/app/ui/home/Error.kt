/*
 * HomeState variant that carries a PageError describing the failure.
 */
package app.ui.home

import app.encoding2.HomeState
import com.pelnomex.app.core.feedback.PageError

data class Error(
    val error: PageError,
): HomeState()
