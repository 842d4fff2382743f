/*
 * Exposes the canonical class name of InAppMessageHost as a constant.
 */
package ir.dorravo.notification.inapp

internal abstract class InAppTags private constructor() {
    companion object {
        @JvmField
        val ownerClassName: String = InAppMessageHost::class.java.canonicalName!!
    }
}
