/*
 * Holds one FAQ entry: a question title and its detail answer text.
 */
package app.ui.support

data class Faq(val title: String, val detail: String)
