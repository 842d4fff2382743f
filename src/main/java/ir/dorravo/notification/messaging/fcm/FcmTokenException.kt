/*
 * Error for FCM token retrieval; the no-argument form reports a null token.
 */
package ir.dorravo.notification.messaging.fcm

class FcmTokenException : Exception {
    constructor() : super("null token received from FCM", null)
    constructor(message: String, e: Exception?) : super(message, e)
}
