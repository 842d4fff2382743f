/*
 * Wraps opening the movie download dialog as a no-argument function, so it can be passed anywhere
 * a () -> Unit click handler is expected.
 */
package com.pelnomex.app.navigation

import androidx.fragment.app.FragmentManager
import com.pelnomex.app.download.movie.DownloadMovieDialog

internal class DownloadDialogAction(
    private val name: String,
    private val position: Int,
    private val items: List<String>,
    private val fragmentManager: FragmentManager,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        DownloadMovieDialog(
            name,
            position,
            items
        ).apply {
            show(fragmentManager, DownloadMovieDialog::class.java.name)
            // Dismissal of the dialog is forwarded to the caller's onDismiss.
            onDismissListener = { onDismiss.invoke() }
        }
    }
}
