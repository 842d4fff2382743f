package ir.tapsell.core

import android.content.Context
import android.graphics.Point

/** Both modes keep only the context. */
class DisplayMetricsHelper(val context: Context, mode: Int) {
    /**
     * Returns null instead of throwing when the resources cannot be read.
     */
    fun getDensityDpi(): Int? =
        runCatching { context.resources.displayMetrics.densityDpi }.getOrNull()

    fun getScreenSize(): Point {
        val size = Point()
        val metrics = context.resources.displayMetrics
        size.set(metrics.widthPixels, metrics.heightPixels)
        return size
    }

    /** The screen's size class (small, normal, large or xlarge) as Configuration numbers it. */
    fun screenLayoutSize(): Int =
        context.resources.configuration.screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK
}
