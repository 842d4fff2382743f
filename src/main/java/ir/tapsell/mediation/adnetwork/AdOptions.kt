/*
 * Holds the Native ad options type, which has a generated Moshi adapter and implements
 * ProfileState2.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonClass
import config.ProfileState2

open class AdOptions private constructor() {
    @JsonClass(generateAdapter = true)
    data class Native @JvmOverloads constructor(
        val autoPlay: Boolean = false,
    ) : ProfileState2
}
