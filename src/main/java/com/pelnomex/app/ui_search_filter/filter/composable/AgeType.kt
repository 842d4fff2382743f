/*
 * Maps three age groups to their display labels held in value.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

enum class AgeType(val value : String) {
    KID("کودک"),
    TEEN("نوجوان"),
    ADULT("بزرگسال")
}
