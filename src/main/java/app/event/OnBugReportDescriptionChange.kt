/*
 * UiEvent carrying the new text of the bug report description.
 */
package app.event

data class OnBugReportDescriptionChange(
    val value: String
) : UiEvent()
