/*
 * Turns public SDK calls into event objects and hands each one to PostOffice.sendEvent. Every
 * event gets a fresh id, the current network type name and a time, which is now() for all events
 * except a session stop, which uses stopTime. Custom, revenue, session start and session stop
 * events also carry the session id and number read from SessionIdProvider at that moment. Custom
 * event attributes and global user attributes are first checked against limits from the server
 * config and are dropped with a warning when they exceed them. Session start and stop use
 * IMMEDIATE priority; every other event uses WHENEVER.
 */
package ir.dorravo.messaging

import android.util.Log
import ir.dorravo.UserConfiguration
import ir.dorravo.internal.ServerConfig
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.utils.common.IdGenerator
import ir.dorravo.internal.utils.common.Time
import ir.dorravo.internal.utils.common.now
import ir.dorravo.session.LastSessionHolder
import ir.dorravo.session.SessionActivity
import ir.dorravo.session.SessionIdProvider
import ir.dorravo.utils.NetworkInfoHelper

internal class EventCourier(
    private val postOffice: PostOffice,
    private val sessionIdProvider: SessionIdProvider,
    private val serverConfig: ServerConfig,
    private val userConfiguration: UserConfiguration,
    private val lastSessionHolder: LastSessionHolder,
    private val networkInfoHelper: NetworkInfoHelper
) {
    fun setGlobalUserAttributes(attributes: Map<String, String>?) {
        // A null map becomes empty and goes through the same limits check as any other map.
        val userAttributes = attributes ?: emptyMap()
        if (userAttributes.checkAttributesLimits()) {
            userConfiguration.addUserGlobalAttributes(userAttributes)
        } else {
            Mlog.warn("Event", "User attributes exceed the limits. They will be ignored.")
            // The warning goes both to the internal logger and to the platform Log, so a dropped
            // set of attributes also shows up in logcat.
            Log.w("Metrix", "User attributes exceed the Metrix limits. They will be ignored.")
        }
    }

    fun newCustomEvent(
        name: String,
        attributes: Map<String, String>?
    ) {
        val customAttributes = attributes ?: emptyMap()
        if (customAttributes.checkAttributesLimits()) {
            // The log shows the raw attributes argument, which may be null, while the event itself
            // carries the non-null customAttributes.
            Mlog.info("Event", "New custom event received", "Slug" to name, "Attributes" to attributes)
            // The referrer is always an empty map for custom events.
            val event = CustomEvent(
                id = IdGenerator.generateId(),
                sessionId = sessionIdProvider.sessionId,
                sessionNum = sessionIdProvider.sessionNumber,
                time = now(),
                sendPriority = SendPriority.WHENEVER,
                eventSlug = name,
                attributes = customAttributes,
                referrer = emptyMap(),
                networkType = networkInfoHelper.getNetworkType().name
            )
            postOffice.sendEvent(event)
        } else {
            Mlog.warn("Event", "Event attributes exceed the limits. The event will be ignored", "EventName" to name)
            Log.w("Metrix", "Event attributes exceed the Metrix limits. The event will be ignored. Event slug: " + name)
        }
    }

    /**
     * Revenue skips the limits check, so slug, amount and orderId are forwarded as given; currency
     * falls back to IRR when omitted.
     */
    fun newRevenue(
        slug: String,
        amount: Double,
        currency: RevenueCurrency = RevenueCurrency.IRR,
        orderId: String?
    ) {
        Mlog.info("Event", "New revenue received", "Slug" to slug, "Revenue" to amount, "Currency" to currency, "OrderId" to orderId)
        val event = Revenue(
            id = IdGenerator.generateId(),
            sessionId = sessionIdProvider.sessionId,
            sessionNum = sessionIdProvider.sessionNumber,
            time = now(),
            sendPriority = SendPriority.WHENEVER,
            networkType = networkInfoHelper.getNetworkType().name,
            eventSlug = slug,
            revenue = amount,
            orderId = orderId,
            currency = currency
        )
        postOffice.sendEvent(event)
    }

    fun pushTokenReceived(token: String?) {
        // A null or empty token sends nothing.
        if (!token.isNullOrEmpty()) {
            // System events carry no session id or number; the token travels in metaData under
            // FCM_TOKEN_KEY.
            val event = SystemEvent(
                id = IdGenerator.generateId(),
                time = now(),
                sendPriority = SendPriority.WHENEVER,
                networkType = networkInfoHelper.getNetworkType().name,
                type = MetrixMessage.FCM_TOKEN,
                metaData = mapOf(FCM_TOKEN_KEY to token)
            )
            postOffice.sendEvent(event)
        }
    }

    /** Sends a change of the user's ids or attributes to the server. */
    fun userInfoChanged(type: MetrixMessage, data: Map<String, String>) {
        postOffice.sendEvent(
            SystemEvent(
                id = IdGenerator.generateId(),
                time = now(),
                sendPriority = SendPriority.WHENEVER,
                networkType = networkInfoHelper.getNetworkType().name,
                type = type,
                metaData = data
            )
        )
    }

    fun callForReAttribution(token: String?) {
        if (!token.isNullOrEmpty()) {
            Mlog.info("Attribution", "Deeplink received. Calling for reAttribution")
            // The metaData pairs the token with the last session's end time, converted with
            // toMillis() and written as a decimal string, so an end time of 1500 ms becomes
            // "1500".
            val event = SystemEvent(
                id = IdGenerator.generateId(),
                time = now(),
                sendPriority = SendPriority.WHENEVER,
                networkType = networkInfoHelper.getNetworkType().name,
                type = MetrixMessage.DEEPLINK_RE_ATTRIBUTION,
                metaData = mapOf(
                    "metrix_token" to token,
                    LAST_SESSION_KEY to lastSessionHolder.lastSessionEndTime.toMillis().toString()
                )
            )
            postOffice.sendEvent(event)
        }
    }

    fun newSession(autoStartEnabled: Boolean) {
        // When autoStartEnabled is false, this call sends nothing.
        if (autoStartEnabled) {
            postOffice.sendEvent(
                SessionStartEvent(
                    id = IdGenerator.generateId(),
                    sessionId = sessionIdProvider.sessionId,
                    sessionNum = sessionIdProvider.sessionNumber,
                    time = now(),
                    sendPriority = SendPriority.IMMEDIATE,
                    networkType = networkInfoHelper.getNetworkType().name
                )
            )
        }
    }

    fun sessionStopped(sessionFlow: List<SessionActivity>, stopTime: Time) {
        // The activityFlow keeps the activity names in list order, and the duration is the sum of
        // their durations; for example, durations of 3000 and 2000 give 5000.
        val event = SessionStopEvent(
            id = IdGenerator.generateId(),
            sessionId = sessionIdProvider.sessionId,
            sessionNum = sessionIdProvider.sessionNumber,
            sendPriority = SendPriority.IMMEDIATE,
            activityFlow = sessionFlow.map { it.name },
            duration = sessionFlow.map { it.duration }.sum(),
            networkType = networkInfoHelper.getNetworkType().name,
            time = stopTime
        )
        postOffice.sendEvent(event)
    }

    private fun Map<String, String>.checkAttributesLimits(): Boolean {
        // The config is read on every check, so changed limits apply from the next call.
        return with(serverConfig.getConfig()) {
            // The map passes only if it has at most maxEventAttributesCount entries and every key
            // and value fits within maxEventAttributesLength bytes in the default charset. Lengths
            // count bytes, not characters: with a limit of 3, "abc" passes but "éé" fails because
            // it is 4 bytes in UTF-8.
            size <= maxEventAttributesCount && map { Pair(it.key.toByteArray().size, it.value?.toByteArray()?.size ?: 0) }
                .run { all { it.first <= maxEventAttributesLength && it.second <= maxEventAttributesLength } }
        }
    }

    companion object {
        private const val FCM_TOKEN_KEY = "token"
        private const val LAST_SESSION_KEY = "last_session"
    }
}
