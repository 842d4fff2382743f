/*
 * One question paired with its answer, shown as a single FAQ entry.
 */
package app.tvprofile.state

data class FaqItem(val question: String, val answer: String)
