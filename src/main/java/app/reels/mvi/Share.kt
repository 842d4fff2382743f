/*
 * Action intent that carries the text to share.
 */
package app.reels.mvi

import app.errors.ActionIntent

data class Share(val text: String) : ActionIntent
