/*
 * Runs the controller's file downloader on an image URL inside an Observable, and runs it again on
 * error, up to three attempts in all.
 */
package ir.dorravo.notification.push

import io.reactivex.Observable

internal class ImageDownloadTask(
    private val controller: NotificationController
) : (String) -> Observable<Unit> {
    override fun invoke(imageUrl: String): Observable<Unit> {
        return fetchImageWithRetry(imageUrl)
    }

    /**
     * retry(RETRY_COUNT - 1) resubscribes twice after a failure, so the third error reaches
     * subscribers.
     */
    private fun fetchImageWithRetry(imageUrl: String) = Observable
        .fromCallable { downloadImage(controller, imageUrl) }
        .retry(RETRY_COUNT - 1)

    private companion object {
        fun downloadImage(controller: NotificationController, imageUrl: String) {
            controller.fileDownloader.getImage(imageUrl)
        }

        const val RETRY_COUNT = 3L
    }
}
