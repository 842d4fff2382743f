/*
 * An ActionIntent holding a program id together with its type string.
 */
package app.results

import app.errors.ActionIntent

data class OpenProgramScreen(val id: String, val type: String) : ActionIntent
