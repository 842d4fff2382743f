/*
 * Names the bottom sheet the detail state shows; NONE is set once a report sends.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi

enum class BottomSheetType {
    NONE,
    SEASON,
    BUG_REPORT,
    RATE_COMMENT,
    DOWNLOAD,
    SORT
}
