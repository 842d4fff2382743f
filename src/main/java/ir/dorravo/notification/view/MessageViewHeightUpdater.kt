package ir.dorravo.notification.view

/** Task (for the UI thread) that gives the message view the page's height in pixels. */
internal class MessageViewHeightUpdater(
    private val messageView: InAppMessageView,
    private val pageHeight: Int
) : () -> Unit {
    override fun invoke() {
        messageView.updateHeight(pageHeight)
    }
}
