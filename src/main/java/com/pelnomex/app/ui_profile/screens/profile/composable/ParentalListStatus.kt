/*
 * Loading states of a parental list, including offline and failure.
 */
package com.pelnomex.app.ui_profile.screens.profile.composable

enum class ParentalListStatus {
    Loading,
    Loaded,
    NoConnection,
    Failed
}
