/*
 * A text handler that casts its input to TextFieldValue and forwards text of at most five
 * characters, with a flag true at exactly five; longer text is dropped. For example, "12345" gives
 * ("12345", true), while "123456" makes no call.
 */
package app.verify

import androidx.compose.ui.text.input.TextFieldValue

class OnValueChange(val mode: Int, val onValueChange: (String, Boolean) -> Unit) : (Any?) -> Unit {
    override fun invoke(input: Any?): Unit {
        val it = input as TextFieldValue

        when (mode) {
            0 -> {
                if (it.text.length <= 5) {
                    val text = it.text
                    val newValue = it.text.length == 5
                    onValueChange(text, newValue)
                }
            }

            else -> {
                if (it.text.length <= 5) {
                    val text = it.text
                    val newValue = it.text.length == 5
                    onValueChange(text, newValue)
                }
            }
        }
    }
}
