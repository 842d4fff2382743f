/*
 * Random helpers: a UUID string, a string of lowercase letters and digits, and a shared Random.
 */
package common.util

import java.util.Random
import java.util.UUID

fun randomUuid(): String =
    UUID.randomUUID().toString()

fun randomAlphanumeric(length: Int): String {

    val allowedChars = "abcdefghijklmnopqrstuvxyz0123456789"
    return with(StringBuilder()) {
        val random = Random()
        for (i in 1..length) {
            try {
                // nextInt(35) gives indexes 0 to 34, which covers all 35 allowed characters. A
                // length below 1 returns an empty string.
                append(allowedChars[random.nextInt(35)])
            } catch (e: Exception) {
                append(random.nextInt(10))
            }
        }
        this.toString()
    }
}

val defaultRandom = Random()
