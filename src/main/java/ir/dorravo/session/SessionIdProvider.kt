package ir.dorravo.session

import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.uiExecutor
import ir.dorravo.internal.utils.common.IdGenerator

internal class SessionIdProvider(metrixStorage: MetrixStorage) {

    var sessionIdListener: SessionIdListener? = null
        set(value) {
            field = value
            // fire event if session info is not dirty
            if (!dirtySessionInfo) callSessionIdListener()
        }

    var sessionNumberListener: SessionNumberListener? = null
        set(value) {
            field = value
            // fire event if session info is not dirty
            if (!dirtySessionInfo) callSessionNumberListener()
        }

    /**
     * Stays true until renewSessionInfo runs; while set, assigning a listener does not fire it
     * with the empty id or the old number.
     */
    var dirtySessionInfo = true
    var sessionId: String = ""
        private set

    /**
     * Returns current session number
     */
    var sessionNumber: Int by metrixStorage.storedInt("user_session_number", -1)
        private set

    /**
     * Fires SessionIdListener if it's been set.
     */
    private fun callSessionIdListener() {
        sessionIdListener?.let { listener ->
            uiExecutor {
                listener.onSessionIdChanged(sessionId)
            }
        }
    }

    private fun callSessionListeners() {
        callSessionIdListener()
        callSessionNumberListener()
    }

    /**
     * Fires SessionNumberListener if it's been set.
     */
    private fun callSessionNumberListener() {
        sessionNumberListener?.let { listener ->
            uiExecutor {
                listener.onSessionNumberChanged(sessionNumber)
            }
        }
    }

    /**
     * Returns whether this is the first session or not. Calculated based on the session number.
     * If session number is not initialized yet, it returns true.
     */
    fun isFirstSession() = sessionNumber <= 0

    /**
     * Renews session identification info
     */
    fun renewSessionInfo() {
        // Renews only while dirty, so repeated calls create no new session until dirtySessionInfo
        // is set back to true.
        if (dirtySessionInfo) {
            sessionId = IdGenerator.generateId(SESSION_ID_LENGTH)
            // The stored default is -1, so the first renewal gives 0, which isFirstSession still
            // counts as first.
            sessionNumber += 1
            dirtySessionInfo = false

            // Listeners fire after the id, number and flag are all updated, so they see the new
            // values.
            callSessionListeners()
        }
    }

    fun setCurrentSessionNum(num: Int) {
        sessionNumber = num
    }

    companion object {
        const val SESSION_ID_LENGTH = 16
    }
}
