/*
 * Holds a bitmap with named extras; toString labels the pair Value.
 */
package app.bitmap

import android.graphics.Bitmap

data class BitmapExtras(
    val bitmap: Bitmap,
    val extras: Map<String, Any?>
) {
    override fun toString() = "Value(bitmap=$bitmap, extras=$extras)"
}
