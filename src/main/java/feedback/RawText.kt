/*
 * Feedback text holding a literal string; toString shows it as Raw(value=...).
 */
package feedback

data class RawText(val value: String) : FeedbackText {
    override fun toString(): String = "Raw(value=$value)"
}
