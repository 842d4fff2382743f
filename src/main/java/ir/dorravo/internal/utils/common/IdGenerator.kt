/*
 * Builds ids by drawing each character on its own from a 62-character alphanumeric alphabet with
 * SecureRandom; ids are 16 characters unless a length is given.
 */
package ir.dorravo.internal.utils.common

import java.security.SecureRandom

/** Random alphanumeric ids for events, sessions and parcels. */
object IdGenerator {
    private const val CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    private val random = SecureRandom()

    @JvmStatic
    @JvmOverloads
    fun generateId(length: Int = 16): String =
        String(CharArray(length) { CHARS[random.nextInt(CHARS.length)] })
}
