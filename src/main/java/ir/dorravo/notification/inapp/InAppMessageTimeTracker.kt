package ir.dorravo.notification.inapp

import ir.dorravo.utils.common.now

/**
 * Keeps a list of page views of any type, plus a session start time that is taken once, when the
 * class is first loaded.
 */
internal class InAppMessageTimeTracker(observer: InAppMessageController) {

    companion object {
        val sessionStartTime = now();
    }

    val pageViews: ArrayList<Any> = arrayListOf()
}
