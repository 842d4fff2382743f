package ir.dorravo.notification.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import ir.dorravo.internal.utils.common.IdGenerator
import io.reactivex.Completable
import io.reactivex.Observable
import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.internal.NotificationSchedulers
import ir.dorravo.utils.common.Time
import ir.dorravo.utils.common.days
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Date

/**
 * The download functions provided by this class are blocking regarding the network operation,
 * so call them on a background thread.
 */
internal class FileDownloader(private val context: Context, private val httpUtils: HttpUtils) {

    /**
     * Raised when a download finished but the cached file cannot be found or decoded.
     */
    class FileDownloaderException(message: String, cause: Throwable? = null) :
        Exception(message, cause)

    @Throws(IOException::class, HttpUtils.HttpError::class)
    fun downloadFileAndCache(url: String, route: String = "files") {
        val inputStream = httpUtils.requestBlockingStream(url)
        val data = ByteArray(1024)

        /**
         * The first chunk is read before the cache check and before the output file exists. The
         * loop below writes it first.
         */
        var count = inputStream.read(data)

        val folderName = "/${route}"
        val cacheFolder = File(context.cacheDir, folderName)
        if (!cacheFolder.exists()) {
            cacheFolder.mkdir()
        }
        /**
         * The cache key is url.hashCode(), so the same URL always maps to the same file. An
         * existing file is reused without downloading again.
         */
        val finalFile = File(context.cacheDir, "/${route}/file${url.hashCode()}")
        if (finalFile.exists()) {
            inputStream.close()
            return
        }

        val id = IdGenerator.generateId(5)
        /**
         * The body is written under a temp name with an id suffix and moved to the final name only
         * after all bytes are written. The final name therefore only appears once the download is
         * complete.
         */
        val uniqueFile = File(context.cacheDir, "/${route}/tmp${url.hashCode()}-$id")
        try {
            FileOutputStream(uniqueFile).use { outputStream ->
                while (count != -1) {
                    outputStream.write(data, 0, count)
                    count = inputStream.read(data)
                }
                outputStream.flush()
            }
        } finally {
            inputStream.close()
        }
        uniqueFile.copyTo(finalFile)

        Mlog.trace("Utils", "FileDownloader: File is cached", "Url" to url, "route" to route)

        /**
         * Removes the temp file if it still exists after the move. A failure here is only logged
         * and does not fail the download.
         */
        try {
            uniqueFile.delete()
        } catch (ex: Exception) {
            Mlog.warn("Utils", ex)
        }
    }

    @Throws(IOException::class, HttpUtils.HttpError::class)
    fun downloadImage(url: String): Bitmap? {
        val stream = httpUtils.requestBlockingStream(url)
        val bitmap = BitmapFactory.decodeStream(stream)
        stream.close()
        return bitmap
    }

    @Throws(IOException::class, HttpUtils.HttpError::class)
    fun downloadImageAndCache(url: String) {
        downloadFileAndCache(url, route = "images")
    }

    @Throws(IOException::class, HttpUtils.HttpError::class)
    fun downloadSoundAndCache(url: String) {
        downloadFileAndCache(url, route = "sounds")
    }

    /**
     * Returns the absolute path, or null when nothing is cached. The path scheme must stay
     * identical to the one in downloadFileAndCache.
     */
    fun getCachedFile(url: String, route: String = "file"): String? {
        val result = File(context.cacheDir, "/${route}/file${url.hashCode()}")
        return if (result.exists()) {
            result.absolutePath
        } else {
            null
        }
    }

    /**
     * It blocks the calling thread until bitmap is retrieved.
     * Call it on a background thread.
     */
    @Throws(IOException::class, HttpUtils.HttpError::class, FileDownloaderException::class)
    fun getImage(url: String): Bitmap {
        val file = getCachedFile(url, route = "images")

        if (file == null) {
            Mlog.trace(
                "Utils",
                "FileDownloader: Cache was null. Downloading to cache",
                "Url" to url
            )
            downloadImageAndCache(url)
        }

        // Looked up again because the first lookup may have been null before the download. Still
        // missing after downloading means the cache write failed.
        val cachedFile = getCachedFile(url, route = "images")
            ?: throw FileDownloaderException("Failed to retrieve saved image")

        // decodeFile returns null for unreadable or non-image data, which is turned into an
        // exception here.
        val bitmap = BitmapFactory.decodeFile(cachedFile)
            ?: throw FileDownloaderException("Failed to decode image into a bitmap")
        return bitmap
    }

    /**
     * It blocks the calling thread until the sound file is retrieved.
     * Call it on a background thread.
     */
    @Throws(IOException::class, HttpUtils.HttpError::class)
    fun getSound(url: String): String? {
        val file = getCachedFile(url, route = "sounds")

        if (file == null) {
            Mlog.trace(
                "Utils",
                "FileDownloader: Cache was null. Downloading to cache",
                "Url" to url
            )
            downloadSoundAndCache(url)
        }

        return getCachedFile(url, route = "sounds")
    }

    /**
     * IMPORTANT! It is a blocking function.
     * Should be called on a background thread.
     */
    @Throws(IOException::class, FileDownloaderException::class)
    fun loadImageFromCache(url: String): Drawable {
        val cachedFile = getCachedFile(url, route = "images")
            ?: throw FileDownloaderException("Failed to retrieve cached image")
        return Drawable.createFromPath(cachedFile)
            ?: throw FileDownloaderException("Failed to create drawable from cached image")
    }

    /**
     * - Deletes all cached images, sounds and files that are older than [expirationTime]
     * - by default [expirationTime] is set to 7 days.
     */
    fun purgeOutdatedCache(expirationTime: Time = 7L.days): Completable =
        Observable.fromIterable(
            listOf(
                File(context.cacheDir, "/images/"),
                File(context.cacheDir, "/sounds/"),
                File(context.cacheDir, "/files/")
            )
        )
            .flatMapCompletable { dir ->
                if (!dir.exists()) {
                    return@flatMapCompletable Completable.complete()
                }

                // listFiles returns null if dir is not a directory or cannot be read. The !! then
                // fails this Completable with a NullPointerException.
                val allFiles = dir.listFiles()!!

                // Creating a new list for deleted files
                // so that we can make a single log for all deleted files.
                val deletedFiles = mutableListOf<File>()

                // Finding files that need to be deleted
                allFiles.forEach {
                    val nMilSecs = Date().time - it.lastModified()
                    // Integer division truncates partial days. A file aged 6 days 23 hours counts
                    // as 6 and survives a 7-day expiry.
                    val days = nMilSecs / (1000 * 86400)
                    if (days >= expirationTime.toDays()) {
                        deletedFiles.add(it)
                        // delete expired cache files
                        it.delete()
                    }
                }

                if (deletedFiles.isNotEmpty()) {
                    Mlog.debug(
                        "Utils",
                        "Cache cleared",
                        "Size" to deletedFiles.size.toString(),
                        "Dir" to dir.toString(),
                        "expire date" to expirationTime.toString()
                    )
                    deletedFiles.forEach {
                        it.delete()
                    }
                }

                Completable.complete()
            }
            .subscribeOn(NotificationSchedulers.ioScheduler)

    /**
     *****IMPORTANT****
     * This function should be called on a non-UI thread!
     * @param reqWidth; Desired bitmap width in PIXELS.
     * @param reqHeight; Desired bitmap height in PIXELS.
     */
    @Throws(IOException::class, HttpUtils.HttpError::class)
    fun downloadImage(url: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        val stream = httpUtils.requestBlockingStream(url)
        val bitmap = decodeSampledBitmapFromStream(stream, reqWidth, reqHeight)
        stream.close()
        return bitmap
    }

    companion object {

        fun calculateInSampleSize(
            options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
        ): Int {
            // Raw height and width of image
            val (height: Int, width: Int) = options.outHeight to options.outWidth
            // Worked example: for a 4000x3000 image and a 500x500 request, the halves are
            // 2000x1500. The value goes 1→2→4 and stops because 500 is not greater than 500. The
            // result is 4, giving 1000x750.
            var inSampleSize = 1

            // Images already within the requested size keep 1, meaning no downsampling.
            if (height > reqHeight || width > reqWidth) {

                val halfHeight: Int = height / 2
                val halfWidth: Int = width / 2

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                    inSampleSize *= 2
                }
            }

            return inSampleSize
        }

        // For getting bitmap from the input stream
        fun decodeSampledBitmapFromStream(
            stream: InputStream, reqWidth: Int, reqHeight: Int
        ): Bitmap? {
            // The stream can only be read once, so keep its bytes for both decoding passes
            val bytes = stream.readBytes()

            // First decode with inJustDecodeBounds=true to check dimensions
            return BitmapFactory.Options().run {
                inJustDecodeBounds = true
                // With inJustDecodeBounds set, this returns null and only fills outWidth and
                // outHeight.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, this)

                // Calculate inSampleSize
                inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)

                // Decode bitmap with inSampleSize set
                inJustDecodeBounds = false

                // Returns null if the bytes are not a decodable image.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, this)
            }
        }
    }
}
