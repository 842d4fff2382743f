/*
 * Names the five kinds of profile screen button, in a fixed order.
 */
package com.pelnomex.app.analytics.newMetrica.profileMobile

enum class ProfileMobileButtonType {
    EditProfile,
    Support,
    Scanner,
    ParentalControl,
    Logout
}
