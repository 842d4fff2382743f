/*
 * Function object returning the logical negation of its Boolean argument.
 */
package ir.tapsell.session

object BooleanNegator : (Boolean) -> Boolean {

    override fun invoke(value: Boolean): Boolean {
        return !value
    }
}
