/*
 * Identity function object on Boolean that returns its argument unchanged.
 */
package ir.tapsell.session

object BooleanUnboxer : (Boolean) -> Boolean {

    override fun invoke(value: Boolean): Boolean {
        return value
    }
}
