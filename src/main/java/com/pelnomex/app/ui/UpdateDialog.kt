/*
 * Shows an update prompt as a dialog fragment. onCreate reads the forced flag and the message from
 * the arguments, then onCreateView hosts Compose content that shows that message with its actions.
 */
package com.pelnomex.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.compose.runtime.remember
import app.ui.rate.UpdateDialogAction
import app.update.ui.UpdateDialogContent

class UpdateDialog : DialogFragment() {
    /**
     * Without arguments, these defaults apply: not forced, empty message.
     */
    private var isForce = false; private var message = ""
    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState); arguments?.let { args -> isForce = args.getBoolean("IS_FORCE_KEY"); message = args.getString("MESSAGE_VERSION_KEY", "") } }
    /**
     * The window background is set only when a dialog exists; otherwise the call chain is skipped.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View { dialog?.window?.setBackgroundDrawableResource(2131100664); return ComposeView(requireContext()).apply {
        setContent {
            // Index 0 opens the store page, 1 closes; Cancel is offered only when the update is not forced.
            val onUpdate = remember(this@UpdateDialog) { UpdateDialogAction(this@UpdateDialog, 0) }
            val onCancel = remember(this@UpdateDialog) { UpdateDialogAction(this@UpdateDialog, 1) }
            // Uses values set in onCreate, which runs before onCreateView.
            UpdateDialogContent(message, !isForce, onUpdate, onCancel)
        }
    } }
}
