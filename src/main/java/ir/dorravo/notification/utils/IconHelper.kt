package ir.dorravo.notification.utils

import android.content.Context
import ir.dorravo.internal.log.Mlog

internal object IconHelper {
    fun getIconForDevice(context: Context, iconUrl: String): String {
        val metrics = context.resources.displayMetrics
        // Density buckets: up to 160 dpi maps to "-m", 161–240 to "-h", 241–320 to "-xh", and
        // anything higher to "-xxh".
        val density = when (metrics.densityDpi) {
            in Int.MIN_VALUE..160 -> "-m"
            in 161..240 -> "-h"
            in 241..320 -> "-xh"
            else -> "-xxh"
        }

        // Inserts the suffix before the last dot, so "icon.png" on a 480 dpi screen becomes
        // "icon-xxh.png". With no dot, lastIndexOf is -1 and substring throws.
        val splittedByLastDot = iconUrl.substring(iconUrl.lastIndexOf("."))
        val beforeLastDot = iconUrl.substring(0, iconUrl.lastIndexOf("."))
        val res = "${beforeLastDot}${density}${splittedByLastDot}"

        Mlog.trace(
            "Notification",
            "Notification icon url for this device ",
            "Density" to metrics.densityDpi.toString(),
            "Icon url" to res
        )

        return res
    }

    fun getIconResourceByMaterialName(context: Context, name: String?): Int {
        // Returns 0, the value getIdentifier also uses for "not found", when the name is null or
        // blank.
        if (name.isNullOrEmpty() || name.isBlank()) return 0

        val iconResourceId =
            context.resources.getIdentifier(name, "drawable", context.packageName)
        // A drawable with the exact given name takes priority over the prefixed Material name.
        if (iconResourceId > 0)
            return iconResourceId

        // We will try to load Material icons manually from drawable resources.
        // Naming convention is the same as what Material icons are called.
        // Replacing - and spaces with _ as the resource name
        val resourceName = "metrix_ic_${name.replace("[- ]".toRegex(), "_")}"
        return context.resources.getIdentifier(resourceName, "drawable", context.packageName)
    }
}
