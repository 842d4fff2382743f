/*
 * Holds the content of one in-app message, read from JSON: an optional URL, style and display
 * duration, plus a drag-to-dismiss flag that defaults to false. Placement and page height are
 * mutable properties declared outside the constructor.
 */
package ir.dorravo.notification.inapp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppMessageContent(@Json(name = "url") val url: String? = null,
                               @Json(name = "styles") val style: InAppMessageStyle? = null,
                               @Json(name = "display_duration") val displayDuration: Long? = null,
                               @Json(name = "should_vertical_drag_dismiss") val dragToDismissEnabled: Boolean = false) {

    /**
     * Declared in the body, so it is left out of the generated equals, hashCode, copy and
     * toString; it stays a center modal until it is assigned.
     */
    internal var displayLocation: InAppPlacement = InAppPlacement.CENTER_MODAL
    internal var pageHeight: Int = 0

    /**
     * False only when a style exists and its removeWidthMargin is true; a null style or a null
     * flag both count as keeping the margin.
     */
    val hasWidthMargin: Boolean get() = !(style?.removeWidthMargin ?: false)
}
