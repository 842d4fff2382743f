/*
 * Registers on a Moshi.Builder the JSON adapters the notification code needs. There are fixed
 * adapters for buttons, notification messages, message batches and in-app messages, a
 * BackoffPolicyAdapter, and a polymorphic adapter for ActionHandler that picks a concrete action
 * class by a one-letter code under the "action_type" label. Callers either pass the object
 * wherever a (Moshi.Builder) -> Unit is expected or call configureMoshi directly. Either way it
 * must run before build(), since a Moshi already built does not see factories added to its builder
 * later.
 */
package ir.dorravo.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import ir.dorravo.notification.actions.ActionHandler
import ir.dorravo.notification.actions.AppAction
import ir.dorravo.notification.actions.AppActionAdapterFactory
import ir.dorravo.notification.actions.CafeBazaarRateAction
import ir.dorravo.notification.actions.CafeBazaarRateActionAdapterFactory
import ir.dorravo.notification.actions.DialogAction
import ir.dorravo.notification.actions.DialogActionAdapterFactory
import ir.dorravo.notification.actions.DismissAction
import ir.dorravo.notification.actions.DismissActionAdapterFactory
import ir.dorravo.notification.actions.DownloadAndWebViewAction
import ir.dorravo.notification.actions.DownloadAndWebViewActionAdapterFactory
import ir.dorravo.notification.actions.DownloadAppAction
import ir.dorravo.notification.actions.DownloadAppActionAdapterFactory
import ir.dorravo.notification.actions.FallbackAction
import ir.dorravo.notification.actions.FallbackActionAdapterFactory
import ir.dorravo.notification.actions.IntentAction
import ir.dorravo.notification.actions.IntentActionAdapterFactory
import ir.dorravo.notification.actions.UrlAction
import ir.dorravo.notification.actions.UrlActionAdapterFactory
import ir.dorravo.notification.actions.UserActivityAction
import ir.dorravo.notification.actions.UserActivityActionAdapterFactory
import ir.dorravo.notification.actions.WebViewAction
import ir.dorravo.notification.actions.WebViewActionAdapterFactory
import ir.dorravo.notification.messages.downstream.InAppMessage
import ir.dorravo.notification.messages.downstream.NotificationButton
import ir.dorravo.notification.messages.downstream.NotificationButtonJsonAdapter
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.messages.downstream.NotificationMessageJsonAdapter
import ir.dorravo.notification.messaging.DownstreamParcel
import ir.dorravo.notification.messaging.MessageBatch
import ir.dorravo.notification.utils.moshi.RuntimeJsonAdapterFactory

/**
 * Implementing the function type lets this object be handed to code that takes a
 * builder-configuring lambda; invoke only forwards to configureMoshi.
 */
internal object NotificationMoshiConfig : (Moshi.Builder) -> Unit {
    override fun invoke(builder: Moshi.Builder) {
        configureMoshi(builder)
    }

    /**
     * Moshi asks factories in the order they were added, ahead of its built-in adapters, so these
     * take precedence for the types they claim; calling this twice on one builder adds every
     * factory twice.
     */
    fun configureMoshi(builder: Moshi.Builder) {
        builder.add(createNotificationAdapter())
        builder.add(BackoffPolicyAdapter())
        builder.add(
            RuntimeJsonAdapterFactory.of(ActionHandler::class.java, "action_type").apply {
                registerSubtype(
                    "D",
                    DismissAction::class.java,
                    DismissActionAdapterFactory
                )
                registerSubtype("A", AppAction::class.java, AppActionAdapterFactory)
                registerSubtype("U", UrlAction::class.java, UrlActionAdapterFactory)
                registerSubtype(
                    "I",
                    IntentAction::class.java,
                    IntentActionAdapterFactory
                )
                registerSubtype(
                    "C",
                    CafeBazaarRateAction::class.java,
                    CafeBazaarRateActionAdapterFactory
                )
                registerSubtype(
                    "G",
                    DialogAction::class.java,
                    DialogActionAdapterFactory
                )
                registerSubtype(
                    "L",
                    DownloadAppAction::class.java,
                    DownloadAppActionAdapterFactory
                )
                registerSubtype(
                    "W",
                    WebViewAction::class.java,
                    WebViewActionAdapterFactory
                )
                registerSubtype(
                    "O",
                    DownloadAndWebViewAction::class.java,
                    DownloadAndWebViewActionAdapterFactory
                )
                registerSubtype(
                    "T",
                    UserActivityAction::class.java,
                    UserActivityActionAdapterFactory
                )
                // Registration ends with a default adapter factory and a fallback value, both from
                // the FallbackAction types; when each is used is decided inside
                // RuntimeJsonAdapterFactory.
                registerDefault(FallbackActionAdapterFactory)
                setFallbackValueOnError(FallbackAction())
            }
        )
        builder.add(createParcelAdapter())
    }

    /**
     * Matches the requested type by exact equality and ignores annotations; returning null passes
     * any other type on to the next factory. A List<NotificationButton>, as in
     * DialogActionJsonAdapter, still reaches this factory when Moshi looks up its element adapter.
     */
    fun createNotificationAdapter() = JsonAdapter.Factory { type, _, moshi ->
        when (type) {
            NotificationButton::class.java -> NotificationButtonJsonAdapter(moshi)
            NotificationMessage::class.java -> NotificationMessageJsonAdapter(moshi)
            else -> null
        }
    }

    /**
     * Same exact-type matching; note that a MessageBatch request is answered by
     * DownstreamParcel.Adapter.
     */
    fun createParcelAdapter() = JsonAdapter.Factory { type, _, moshi ->
        when (type) {
            MessageBatch::class.java -> DownstreamParcel.Adapter(moshi)
            InAppMessage::class.java -> InAppMessage.Adapter(moshi)
            else -> null
        }
    }
}
