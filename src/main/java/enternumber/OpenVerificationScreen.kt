/*
 * Intent to open the verification screen, carrying a token string.
 */
package enternumber

import app.errors.ActionIntent

data class OpenVerificationScreen(val token: String): ActionIntent
