/*
 * Shows a dialog listing the download links for a movie or for one part of a series, and queues
 * the chosen link with the system DownloadManager. A part number of 0 means a movie. onViewCreated
 * builds the MovieDownloader, fills the adapter and wires up the click handler. A click logs an
 * analytics event and enqueues a download unless MovieDownloader reports the URL as already
 * downloaded. It then shows a toast and dismisses the dialog, and every dismissal calls
 * onDismissListener.
 */
package com.pelnomex.app.download.movie

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AppAnalytics
import com.pelnomex.app.R
import databinding.DownloadMovieDialogBinding
import downloader.MovieDownloader
import downloadlist.DownloadLink
import downloadlist.DownloadMovieAdapter
import ir.dorravo.Metrix
import textutils.toDisplayText

class DownloadMovieDialog(
    private val title: String,
    private val part: Int,
    private val links: List<DownloadLink>,
) : DialogFragment() {
    /**
     * Assigned in onCreateView, while the other two lateinit fields are assigned in onViewCreated,
     * so none of them may be read before those callbacks run.
     */
    private lateinit var binding: DownloadMovieDialogBinding
    private lateinit var adapter: DownloadMovieAdapter
    private lateinit var downloader: MovieDownloader

    /**
     * Set by the caller and run from onDismiss after the framework dismissal, whether the dialog
     * was closed by the close button or after a link was chosen.
     */
    var onDismissListener: (() -> Unit)? = null

    companion object {
        private const val DEFAULT_PART: Int = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DownloadMovieDialogBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog?.window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_RTL

        return binding.root
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()

        downloader = MovieDownloader(context)
        val title = title
        val part = part

        // A part of 0 shows the bare title, while any other part, e.g. 3, shows the title, a
        // Persian part label and 3, passed through toDisplayText.
        if (part == DEFAULT_PART)
            binding.downloadDialogMovieTitle.text = title
        else
            binding.downloadDialogMovieTitle.text =
                "$title قسمت $part".toDisplayText()


        adapter = DownloadMovieAdapter {
            // Throws if AppAnalytics.instance is still null, before any event is sent or any
            // download is queued.
            if (AppAnalytics.instance == null) {
                throw Exception("AppAnalytics is not initialized yet, call init() in your main application class")
            }
            val map = HashMap<String, String>().apply {
                put("content-type", if (part == 0) "Movie" else "Series")
                put("name", title)
            }
            Metrix.newEvent("aguao", map)
            val url = it.url

            // Movies are saved as title.mp4 and series parts as title, hyphen, part label and
            // number .mp4, both in the public Downloads directory, with a notification shown while
            // running and after completion.
            if (part == DEFAULT_PART) {
                if (!downloader.isDownloaded(url)) {
                    val request =
                        DownloadManager.Request(Uri.parse(url))
                            .setMimeType("video/mp4")
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            .setTitle("$title.mp4")
                            .setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                "$title.mp4"
                            )
                    downloader.manager.enqueue(request)
                }
            } else {

                if (!downloader.isDownloaded(url)) {
                    val request =
                        DownloadManager.Request(Uri.parse(url))
                            .setMimeType("video/mp4")
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            .setTitle("$title-قسمت $part.mp4")
                            .setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                "$title-قسمت $part.mp4"
                            )
                    downloader.manager.enqueue(request)

                }
            }
            // Runs even when isDownloaded skipped the enqueue, so every click ends with the toast
            // and the dismissal.
            Toast.makeText(context, "درحال دانلود", Toast.LENGTH_LONG).show()
            dialog?.dismiss()
        }
        // The list is filled once from the constructor links, and because items was changed
        // directly, notifyDataSetChanged refreshes the whole adapter.
        adapter.items.addAll(links)

        adapter.notifyDataSetChanged()

        binding.downloadMovieRv.adapter = adapter
        binding.downloadMovieRv.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )

        binding.downloadDialogClose.setOnClickListener {
            dismiss()
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }


}
