/*
 * Click action for an update dialog. Kind 0 tries to open the store link and, if openUrl returns
 * false, posts an empty fragment result under a fixed key to the parent fragment manager. Every
 * kind then cancels the dialog.
 */
package app.ui.rate

import android.os.Bundle
import app.pelnomex.support.ConnectivityUtils
import com.pelnomex.app.ui.UpdateDialog

class UpdateDialogAction(private val dialog: UpdateDialog, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val storeLink = "https://myket.ir/app/com.pelnomex.app"
                if (!ConnectivityUtils.openUrl(dialog.requireContext(), storeLink)) {
                    val bundle = Bundle()
                    dialog.parentFragmentManager.setFragmentResult("update_dialog_store_not_found", bundle)
                }

                // This runs whether or not the link opened, after any result has been posted.
                dialog.dialog?.cancel()
            }
            else -> dialog.dialog?.cancel()
        }
    }
}
