/*
 * Matches only the GENERATED token status; every other status returns false.
 */
package ir.dorravo.notification.messaging.fcm

object TokenGeneratedPredicate : (TokenStatus) -> Boolean {
    override fun invoke(state: TokenStatus): Boolean {
        return state == TokenStatus.GENERATED
    }
}
