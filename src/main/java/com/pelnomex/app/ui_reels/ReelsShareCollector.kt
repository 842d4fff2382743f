/*
 * Turns each share action emitted on a flow into the system share chooser for the action's text,
 * using the Context held in target to start it.
 */
package com.pelnomex.app.ui_reels

import android.content.Context
import android.content.Intent
import app.reels.mvi.Share as ShareAction
import com.pelnomex.app.R as ReelsResource
import kotlinx.coroutines.flow.FlowCollector

/** EventCollector's reels branch (kind 1): each emitted share action opens the share chooser with its text. */
class ReelsShareCollector(
    val target: Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Both values are cast, so emit expects Share actions and a Context target.
        val shareAction = value as ShareAction
        val context = target as Context
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareAction.text)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The chooser's title is the reels_share_chooser string, and the chosen app receives the
        // text as plain text.
        context.startActivity(Intent.createChooser(intent, context.getString(ReelsResource.string.reels_share_chooser)))
    }
}
