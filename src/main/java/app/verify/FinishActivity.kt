/*
 * A verify event carrying a name, compared by value.
 */
package app.verify

data class FinishActivity(val name: String) : VerifyEvent()
