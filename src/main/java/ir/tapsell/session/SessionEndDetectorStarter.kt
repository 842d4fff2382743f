/*
 * Ignores its signal and cancels the task named tapsell_session_end_detector through the event
 * logger.
 */
package ir.tapsell.session

class SessionEndDetectorStarter(
    private val sessionProvider: SessionComponents,
) : (Boolean) -> Unit {

    override fun invoke(signal: Boolean) {

        sessionProvider.eventLogger.cancelTask("tapsell_session_end_detector")
    }

}
