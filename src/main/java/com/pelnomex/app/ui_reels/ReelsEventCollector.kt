/*
 * Suspends while passing each view model action to a ReelsShareCollector.
 */
package com.pelnomex.app.ui_reels

import android.content.Context

suspend fun ReelsViewModel.collectReelsEvents(context: Context) {
    actions.collect(ReelsShareCollector(context))
}
