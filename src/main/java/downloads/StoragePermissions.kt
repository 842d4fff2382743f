package downloads

import android.app.DownloadManager
import android.content.Context
import com.pelnomex.app.core.entity.CheckUpdateResult

/** What the title page needs to start a download. */
interface StoragePermissions

/** Starts downloads with [context] and knows the downloader the remote config chose. */
class StoragePermissionsImpl(@JvmField val context: Context) : StoragePermissions {

    /** The configured downloader, one of CheckUpdateResult.DownloadType's values. */
    val currentDownloader: Int
        get() = CheckUpdateResult.defaultInstance.downloadType

    /** True when the download manager has finished a download of [url]. */
    fun isDownloaded(url: String): Boolean {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.query(DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL))?.use { cursor ->
            val uriColumn = cursor.getColumnIndex(DownloadManager.COLUMN_URI)
            while (cursor.moveToNext()) {
                if (cursor.getString(uriColumn) == url) return true
            }
        }
        return false
    }
}
