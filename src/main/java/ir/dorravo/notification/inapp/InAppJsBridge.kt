/*
 * Receives JSON messages posted by the in-app page through the JavaScript interface and routes
 * each by its type field to a handler that acts on the shared presenter. rendering_complete builds
 * the message view, stores it under the presenter's lock and registers the presenter as an
 * activity listener; only after that are action messages accepted. Actions can be reported to the
 * message controller and can close the message. Page changes become impressions, send_event is
 * forwarded by reflection to an analytics class, and send_response goes out as a TrackInApp
 * report.
 */
package ir.dorravo.notification.inapp

import android.webkit.JavascriptInterface
import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.messaging.TrackInApp
import ir.dorravo.notification.view.InAppMessageView
import ir.dorravo.utils.common.Reflection
import ir.dorravo.utils.common.jsonToMap
import org.json.JSONException
import org.json.JSONObject

internal class InAppJsBridge(val controller: InAppMessagePresenter) {


    /**
     * Parses body into an InAppMessageAction with the component's Moshi, and a null parse does
     * nothing. The action is passed on before closing is applied, so a closing action is still
     * reported. A missing body throws JSONException, which postMessage catches.
     */
    fun handleActionTaken(jsonObject: JSONObject) {
        val eventJsonString = jsonObject.getJSONObject("body").toString()

        val moshi = InAppMessageDisplay.notificationComponent.metrixMoshi
        val adapter = moshi.adapter(InAppMessageAction::class.java)
        val action = adapter.fromJson(eventJsonString)

        if (action != null) {
            if (action.action != null) {
                val inAppMessageController = InAppMessageControllerFactory_Provider.get().getController()

                inAppMessageController.handleMessageAction(controller.message, action.action!!)
            }
            // The closing flag is stored whether true or false; only true dismisses, with no
            // callback.
            controller.hidden = action.closing
            if (controller.hidden) {
                controller.dismiss(null)
            }
        }
    }

    fun handlePageChange(jsonObject: JSONObject) {
        // Fails early when the notification component is not available
        InAppMessageDisplay.notificationComponent
        val inAppMessageController = InAppMessageControllerFactory_Provider.get().getController()

        val msg = controller.message
        // optString with a null fallback passes null for a missing pageId or pageIndex.
        inAppMessageController.sendPageImpression(
            msg, jsonObject.optString("pageId", null), jsonObject.optString("pageIndex", null)
        )
    }

    fun handleRenderingComplete(jsonObject: JSONObject) {
        // -1 stays the height for full-screen content and whenever pageMetaData is absent.
        var pageHeight = -1

        if (controller.content.displayLocation != InAppPlacement.FULL_SCREEN) {
            try {
                pageHeight = controller.getPageHeight(
                    controller.activity,
                    jsonObject.getJSONObject("pageMetaData")
                )
            } catch (e: JSONException) {
                // No page metadata, the default height is kept
            }
        }

        controller.content.displayLocation = controller.content.displayLocation
        controller.content.pageHeight = pageHeight
        // For example, dragToDismissEnabled true gives useFixedLayout false.
        val useFixedLayout = !controller.content.dragToDismissEnabled
        controller.pageHeight = pageHeight

        val messageView = InAppMessageView(controller.webView!!, useFixedLayout, controller.content)
        // postMessage checks this view to decide whether action messages are accepted.
        synchronized(controller.lock) {
            controller.messageView = messageView
        }
        messageView.viewHolder = InAppViewHolder(controller)

        // Fails early when the notification component is not available
        InAppMessageDisplay.notificationComponent
        val lifeCycle = InAppMessageLifecycle_Provider.get()
        // The key joins the presenter tag and message id, so a repeated rendering_complete for the
        // same message replaces the earlier listener instead of adding one.
        val obsKey = InAppMessagePresenter.TAG + controller.message.messageId
        InAppMessageLifecycle.activityListeners[obsKey] = controller

        // With no current activity, available is not called here.
        lifeCycle.currentActivity?.let { controller.available(it) }
    }

    fun handleSendEvent(jsonObject: JSONObject) {
        // A missing slug throws JSONException, handled in postMessage; a non-string value throws
        // ClassCastException, which postMessage does not catch.
        val slug = jsonObject["slug"] as String
        // attributes is an optional JSON string turned into a string map; when it is absent, null
        // is passed on.
        val attributes = jsonObject.opt("attributes") as String?

        val convertedAttributes: MutableMap<String, String>? =
            attributes?.let { jsonToMap(controller.moshi.moshi, it) }

        // A failure to invoke the analytics class by reflection is only logged as a warning.
        runCatching {
            Reflection.invokeStaticMethod(
                "ir.dorravo.analytics.MetrixAnalytics",
                "newEvent",
                arrayOf(String::class.java, Map::class.java),
                slug,
                convertedAttributes
            )
        }.onSuccess {
            Mlog.info("FcmToken", "Analytics send new event with reflection done")
        }.onFailure {
            Mlog.warn("FcmToken", "Analytics send new event with reflection failed", it)
        }

    }

    fun handleSendResponse(jsonObject: JSONObject) {
        val id = jsonObject["id"] as String
        val attributes = jsonObject.opt("attributes") as String?

        val convertedAttributes: MutableMap<String, String>? =
            attributes?.let { jsonToMap(controller.moshi.moshi, it) }

        // The report carries the page's id and the converted attributes, or null when none were
        // sent.
        controller.messageSender.send(TrackInApp("InAppStatusReport", id, convertedAttributes))
    }


    /**
     * Receives a stringified JSON message from the in-app page and handles it
     * according to its `type` field.
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        var jsonObject: JSONObject? = null
        Mlog.debug(InAppMessagePresenter.TAG, "JavaScriptInterface:postMessage: $message")

        try {
            jsonObject = JSONObject(message)
            // Unknown types fall through with no effect, as resize does.
            when (jsonObject.getString("type")) {
                "action_taken" -> {
                    // Actions before rendering_complete has set messageView, or after
                    // dismissal, are dropped.
                    if (controller.messageView?.isDismissed == false) {
                        handleActionTaken(jsonObject)
                    }
                }
                "page_change" -> {
                    handlePageChange(jsonObject)
                }
                "rendering_complete" -> {
                    handleRenderingComplete(jsonObject)
                }
                "resize" -> {
                    // Nothing to do on resize
                }
                "send_event" -> {
                    handleSendEvent(jsonObject)
                }
                "send_response" -> {
                    handleSendResponse(jsonObject)
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
