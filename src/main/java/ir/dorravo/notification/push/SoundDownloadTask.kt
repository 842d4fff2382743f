/*
 * Downloads a message's notification sound through the controller's file downloader as an
 * Observable with up to three attempts in all.
 */
package ir.dorravo.notification.push

import io.reactivex.Observable
import ir.dorravo.notification.messages.downstream.NotificationMessage

internal class SoundDownloadTask(
    private val message: NotificationMessage,
    private val controller: NotificationController
) : (Unit) -> Observable<Unit> {
    override fun invoke(p1: Unit): Observable<Unit> {
        return fetchSoundWithRetry(p1)
    }

    /**
     * With no sound URL, the stream completes without emitting, so callers waiting for an item get
     * none.
     */
    private fun fetchSoundWithRetry(p1: Unit): Observable<Unit> = if (message.soundUrl == null) Observable.empty()
    else Observable
        .fromCallable { downloadSound(controller, message) }
        .retry(RETRY_COUNT - 1)

    private companion object {
        fun downloadSound(controller: NotificationController, message: NotificationMessage) {
            controller.fileDownloader.getSound(message.soundUrl!!)
        }

        const val RETRY_COUNT = 3L
    }
}
