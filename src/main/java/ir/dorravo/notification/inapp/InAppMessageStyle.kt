/*
 * Holds two optional flags for removing the height and width margins, where null means the flag
 * was not given in the JSON. It overrides equality and hashing to compare both flags.
 */
package ir.dorravo.notification.inapp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppMessageStyle(@Json(name = "remove_height_margin") val removeHeightMargin: Boolean? = null,
                             @Json(name = "remove_width_margin") val removeWidthMargin: Boolean? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InAppMessageStyle) return false

        if (removeHeightMargin != other.removeHeightMargin) return false
        if (removeWidthMargin != other.removeWidthMargin) return false

        return true
    }

    /**
     * Combines as 31 × hash(height) + hash(width), with null hashing to 0. For example, (null,
     * true) gives 0 + 1231 = 1231, because Boolean true hashes to 1231.
     */
    override fun hashCode(): Int {
        var result = removeHeightMargin?.hashCode() ?: 0
        result = 31 * result + (removeWidthMargin?.hashCode() ?: 0)
        return result
    }
}
