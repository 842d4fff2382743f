package device

import android.content.Context

/** True on a tablet-sized screen: the smallest width is at least 600dp. */
val Context.isTablet: Boolean
    get() = resources.configuration.smallestScreenWidthDp >= 600
