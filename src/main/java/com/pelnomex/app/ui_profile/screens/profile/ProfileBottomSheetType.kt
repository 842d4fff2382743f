/*
 * Names the bottom sheets the profile screen can show; ParentalControl is the only entry.
 */
package com.pelnomex.app.ui_profile.screens.profile

enum class ProfileBottomSheetType {
    ParentalControl,
}
