package ir.dorravo.notification.inapp

import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.PersistedSet
import ir.dorravo.internal.cpuExecutor
import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.actions.ActionContext
import ir.dorravo.notification.actions.ActionDependencies
import ir.dorravo.notification.actions.ActionHandler
import ir.dorravo.notification.messages.downstream.InAppMessage
import ir.dorravo.notification.messaging.MessageCourierHolder
import ir.dorravo.notification.messaging.TrackInApp
import ir.dorravo.utils.common.millis
import ir.dorravo.utils.common.now
import ir.dorravo.utils.common.nowMillis
import org.json.JSONException

internal open class InAppMessageController(
    val taskController: TaskController,
    val inAppMessageLifecycle: InAppMessageLifecycle,
    val actionContextFactory: ActionDependencies,
    val basicMessageCourier: MessageCourierHolder,
    metrixStorage: MetrixStorage,
) : PendingMessage {
    /**
     * Guards inMemoryMessages and redisplayedMessages; messageQueue is guarded by its own monitor
     * instead.
     */
    private val lock = Any()

    private val systemConditionController = InAppMessageHost(this)

    private val triggerController = DynamicTriggerSetup(this)

    /**
     * In memory list of the messages to evaluate.
     * `initWithCachedMessages()` loads the saved IAMs into it.
     */
    private var inMemoryMessages: ArrayList<InAppMessage> = ArrayList()

    /**
     * Persisted IAMs. A message is stored when it is delivered and stored again when it is dismissed.
     */
    internal val iamMessages: PersistedSet<InAppMessage> =
        metrixStorage.createStoredSet("iam_messages", InAppMessage::class.java)

    /**
     * An id in this set keeps the message out of the queue unless it allows duplicates, until
     * evaluation finds it eligible for redisplay.
     */
    private val dismissedMessageIds: PersistedSet<String> =
        metrixStorage.createStoredSet("iam_dismissed_messages_id", String::class.java)

    /**
     * Cleared for one message when that message becomes available for redisplay.
     */
    private val impressionedMessageIds: PersistedSet<String> =
        metrixStorage.createStoredSet("iam_impressions_messages_id", String::class.java)


    /**
     * Cleared entirely, for all messages, whenever any single message becomes available for
     * redisplay.
     */
    private val pageImpressionedIds: PersistedSet<String> =
        metrixStorage.createStoredSet("iam_view_page_impressioned_ids", String::class.java)

    /** Persisted messages that were already displayed, loaded by `loadRedisplayedMessages()` */
    private var redisplayedMessages: ArrayList<InAppMessage>? = null

    /** Messages that have been prompted, not dismissed, and should be displayed in the app when available */
    private val messageQueue = ArrayList<InAppMessage>()

    private var isEnabled = true

    /** True while [setEnabled] has stopped the display of messages. */
    val isPaused get() = !isEnabled

    /**
     * Set before a display attempt and reset on dismiss; while true, displayFirstMessageInQueue
     * shows nothing.
     */
    private var isInAppMessageShowing = false

    /**
     * A negative stored value, including the default -1, gives null; any other value is wrapped
     * with millis.
     */
    private val firstBackgroundToInAppDelay =
        metrixStorage.storedLong("notif_max_sound_duration", -1).get().let {
            if (it < 0) null else it
        }?.let { millis(it) }

    /**
     * Must come after the stored set declarations because loading reads iamMessages; later code
     * dereferences redisplayedMessages with !! and relies on this.
     */
    init {
        loadRedisplayedMessages()
    }

    open fun loadRedisplayedMessages() {
        synchronized(lock) {
            redisplayedMessages = ArrayList()

            // Keep the IAMs that were displayed before
            for (inAppMessage in iamMessages) {
                // Only messages shown in a session with a recorded display time count as
                // redisplayed; that time is set on dismiss, in seconds.
                if (inAppMessage.isDisplayedInSession && inAppMessage.redisplayStats.lastDisplayTime > 0) redisplayedMessages?.add(
                    inAppMessage
                )
            }
            Mlog.debug(
                "InAppMessageController",
                "Retrieved IAMs from DB redisplayedInAppMessages: " + redisplayedMessages?.size
            )
        }
    }

    /**
     * Loads the persisted IAMs into memory and evaluates them,
     * unless there are already messages in memory.
     */
    open fun initWithCachedMessages() {
        //Check memory messages data first in case app was just re-foregrounded
        if (inMemoryMessages.isNotEmpty()) {
            Mlog.debug(
                "InAppMessageController",
                "initWithCachedInAppMessages with already in memory messages: $inMemoryMessages"
            )
            return
        }

        Mlog.debug("InAppMessageController", "initWithCachedInAppMessages: $iamMessages")
        if (iamMessages.isEmpty()) return
        synchronized(lock) {
            try {
                // Checked again under the lock because the earlier check ran without it.
                if (inMemoryMessages.isEmpty()) {
                    for (message in iamMessages) {
                        // skip messages already displayed in this session unless duplicates are allowed
                        if (message.isDisplayedInSession && !message.allowDuplicates) continue

                        enqueueInMemoryMessage(message)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Checks the current thread name while the redisplayed messages are not loaded yet.
     * The result is not used.
     */
    private fun checkPendingExecutorThread() {
        synchronized(lock) {
            if (redisplayedMessages == null) {
                val currentThreadName = Thread.currentThread().name

                val isThreadNameCorrect =
                    currentThreadName.startsWith("OS_PENDING_EXECUTOR_", false)
            }
        }
    }

    /**
     * Prepares and prompt message to be shown
     *
     * @param message The [InAppMessage] to be displayed
     */
    private fun prepareAndDisplayMessage(message: InAppMessage) {
        // Show the new or updated message for this session only.
        for (msg in redisplayedMessages!!) {
            // Clearing the flag lets dismissed messages pass the isDisplayedInSession checks in
            // evaluateInAppMessages again.
            msg.isDisplayedInSession = false
        }

        // Enqueue the message and evaluate the messages
        try {
            enqueueInMemoryMessage(message)
        } catch (e: JSONException) {
            Mlog.error("InAppMessageController", "ERROR processing InAppMessageJson JSON Response.", e)
        }
    }

    /**
     * Called when an in-app message receives a dismiss event
     *
     * @param message The dismissed [InAppMessage]
     */
    override fun onMessageDismissed(
        message: InAppMessage,
    ) {
        // Previews are never recorded as dismissed, persisted or counted, but they still notify
        // the lifecycle and free the display slot.
        if (!message.isPreview) {
            dismissedMessageIds.add(message.messageId)

            now()
            // Seconds, the same unit used for the delay comparison in evaluateInAppMessages.
            val time = nowMillis() / 1000
            val redisplayStats = message.redisplayStats
            redisplayStats.lastDisplayTime = time
            redisplayStats.displayQuantity++
            message.isTriggerChanged = false
            message.isDisplayedInSession = true

            // Persist the updated message in the background
            cpuExecutor { iamMessages.add(message) }

            // Replace the stored instance of this message or add it to the redisplayed messages
            val existingIamMsgIndex = redisplayedMessages!!.indexOf(message)
            // Matching uses InAppMessage equality, so an equal stored copy is replaced by this
            // instance.
            if (existingIamMsgIndex != -1) {
                redisplayedMessages?.set(existingIamMsgIndex, message)
            } else {
                // Add the new IAM into inAppMessages list
                redisplayedMessages?.add(message)
            }

            Mlog.debug(
                "InAppMessageController",
                "persist InAppMessageForRedisplay: ${message.messageId} with msg array data size: ${redisplayedMessages?.size}"
            )
            Mlog.debug("InAppMessageController", "message was dismissed, dismissedMessages size: ${dismissedMessageIds.size}")
        }
        inAppMessageLifecycle.didDismiss(message)

        //set in app messaging free again!
        isInAppMessageShowing = false
        // displayMessage and evaluateInAppMessages run while this monitor is held and take it
        // again, which synchronized allows on the same thread.
        synchronized(messageQueue) {
            // remove dismissed message from this session if it exists
            // don't delete preview data that is not in this session
            if (!message.isPreview) {
                if (messageQueue.size > 0) {
                    // When the message is no longer queued, nothing is removed and no next display
                    // or evaluation happens.
                    if (!messageQueue.contains(message)) {
                        Mlog.debug(
                            "InAppMessageController",
                            "Message already removed from the queue!"
                        )
                        return@synchronized
                    }

                    // Removes the head of the queue, which is the slot displayFirstMessageInQueue
                    // shows.
                    val removedMessage = messageQueue.removeAt(0)
                    val removedId = removedMessage.messageId
                    Mlog.debug(
                        "InAppMessageController",
                        "In app message with id: $removedId, dismissed (removed) from the queue!"
                    )
                }
            }

            //check if there are more IAM to be shown
            if (messageQueue.size > 0) {
                Mlog.debug(
                    "InAppMessageController",
                    "In app message on queue available: " + messageQueue[0].messageId
                )
                // The next message is shown directly, without the system condition check in
                // displayFirstMessageInQueue.
                val nextMessage = messageQueue[0]
                displayMessage(nextMessage)
            } else {
                Mlog.debug("InAppMessageController", "In app message dismissed evaluating messages")
                evaluateInAppMessages()
            }
        }
    }

    /** Reports a page of the message shown for the first time (once per page id). */
    fun sendPageImpression(message: InAppMessage, pageId: String?, pageIndex: String?) {
        if (message.isPreview || pageId == null) return
        if (!pageImpressionedIds.add(message.messageId + pageId)) return
        basicMessageCourier.send(TrackInApp("PageImpression", message.messageId, mapOf("pageId" to pageId, "pageIndex" to (pageIndex ?: ""))))
    }

    open fun handleMessageAction(
        message: InAppMessage,
        action: ActionHandler,
    ) {
        action.perform(
            ActionContext(
                message = null,
                messageId = message.messageId,
                context = actionContextFactory.context,
                moshi = actionContextFactory.moshi
            )
        )
    }

    /**
     * Attempts to display the first message in the queue
     */
    fun displayFirstMessageInQueue() {

        synchronized(messageQueue) {
            // check messages are allowed to show
            if (systemConditionController.isSystemConditionMet() == true) {
                Mlog.debug("InAppMessageController", "display first ia on queue with size: ${messageQueue.size}")

                //make sure there are messages on the queue and no iam showing
                if (messageQueue.size > 0 && isInAppMessageShowing == false) {
                    Mlog.debug(
                        "InAppMessageController",
                        "No IAM showing currently, showing first item in the queue!"
                    )
                    val nextMessage = messageQueue[0]
                    displayMessage(nextMessage)
                } else {
                    Mlog.debug(
                        "InAppMessageController",
                        "In app message is currently showing or there are no IAMs left in the queue! isInAppMessageShowing: $isInAppMessageShowing"
                    )
                }
            } else {
                Mlog.warn(
                    "InAppMessageController",
                    "In app message not showing due to system condition not correct"
                )
            }
        }
    }

    private fun notifyWillDisplay(message: InAppMessage) {
        inAppMessageLifecycle.willDisplay(message)
    }

    /**
     * Adds the message to the in memory messages and evaluates them
     *
     * @param message The [InAppMessage] that to be enqueued
     */
    private fun enqueueInMemoryMessage(message: InAppMessage) {
        synchronized(lock) {
            inMemoryMessages.add(message)
        }

        evaluateInAppMessages()
    }

    private fun displayMessage(message: InAppMessage) {
        // While paused, the message stays at the head of the queue and isInAppMessageShowing is
        // left unchanged.
        if (!isEnabled) {
            Mlog.debug(
                "InAppMessageController",
                "In app messaging is currently paused, in app messages will not be shown!"
            )
            return
        }

        //showing new message, so we lock the IAM showing
        isInAppMessageShowing = true

        try {
            val messageContent = message.content
            // Content without hasWidthMargin is not shown and willDisplay is not notified.
            if (messageContent.hasWidthMargin == null) {

                Mlog.debug("InAppMessageController", "displayMessage:OnSuccess: No url retrieved");
                isInAppMessageShowing = false
                synchronized(messageQueue) { messageQueue.remove(message) }
                return
            }

            notifyWillDisplay(message)
            var layout = InAppMessagePresenter.TAG
            when (layout) {

                else -> InAppMessageDisplay.showMessageContent(message, messageContent)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun messageDelivered(message: InAppMessage) {
        // Persisted before evaluation so initWithCachedMessages can load it again later.
        iamMessages.add(message)
        synchronized(lock) {
            // check the current thread
            checkPendingExecutorThread()
            prepareAndDisplayMessage(message);
        }
        // Delivery is tracked even when the message is not shown.
        basicMessageCourier.trackDeliverd(
            message.messageId
        )
    }


    /**
     * Enables or disables showing in app messages.
     * Enabling evaluates the in memory messages again.
     *
     * @param enabled If in app messages may be shown
     */
    override fun setEnabled(enabled: Boolean) {
        // True lets displayMessage show messages and evaluates again; false only blocks later
        // displays.
        this.isEnabled = enabled
        if (enabled) {
            evaluateInAppMessages()
        }
    }


    /**
     * Evaluates the in memory messages: restores the redisplay data of dismissed messages,
     * makes them available again when the redisplay rules allow it, queues the messages
     * that can be shown and attempts to display the first message in the queue.
     */
    private fun evaluateInAppMessages() {
        Mlog.debug("InAppMessageController", "Starting evaluateInAppMessages")
        checkPendingExecutorThread()

        val messagesToEvaluate = synchronized(lock) { ArrayList(inMemoryMessages) }
        for (inAppMessage in messagesToEvaluate) {

            // Skip messages whose triggers are not satisfied
            if (!triggerController.areTriggersSatisfied(inAppMessage)) continue

            var triggerHasChanged = false
            // Read before the redisplay check, which may remove the id; the set is queried again
            // further down.
            val dismissed = dismissedMessageIds.contains(inAppMessage.messageId)
            val currentIndex = redisplayedMessages!!.indexOf(inAppMessage)

            // If this in-app message has already been dismissed, check whether it can be displayed again
            if (dismissed && currentIndex != -1) {
                val messageMatch = redisplayedMessages!![currentIndex]
                // Copies the dismissal data kept in redisplayedMessages onto this instance before
                // the rules are checked.
                inAppMessage.redisplayStats.setDataForRedisplay(messageMatch.redisplayStats)
                inAppMessage.isDisplayedInSession = messageMatch.isDisplayedInSession
                val redisplayStats = inAppMessage.redisplayStats
                val hasTriggers = inAppMessage.triggers != null && !inAppMessage.triggers.isEmpty()
                if (hasTriggers) {
                    // With triggers, a message qualifies only when all its triggers are dynamic
                    // and it has not been shown this session.
                    triggerHasChanged =
                        triggerController.hasOnlyDynamicTriggers(inAppMessage) && !inAppMessage.isDisplayedInSession
                } else if (!inAppMessage.isDisplayedInSession || inAppMessage.isTriggerChanged) {
                    triggerHasChanged = true
                }

                Mlog.debug(
                    "InAppMessageController",
                    "setDataForRedisplay: ${inAppMessage.messageId} triggerHasChanged: $triggerHasChanged"
                )

                if (triggerHasChanged) {
                    // The message must not be shown again until the display delay has passed
                    var isDelayPassed = true
                    // Example: lastDisplayTime 1000, now 1030, displayDelay 60 gives diff 30,
                    // which is below 60, so the message is not redisplayed.
                    if (redisplayStats.lastDisplayTime >= 0) {
                        val currentTimeInSeconds = nowMillis() / 1000
                        val diffInSeconds = currentTimeInSeconds - redisplayStats.lastDisplayTime
                        val displayDelay = redisplayStats.displayDelay
                        Mlog.debug(
                            "InAppMessageRedisplayStats",
                            "OSInAppMessage lastDisplayTime: " + redisplayStats.lastDisplayTime
                                + " currentTimeInSeconds: " + currentTimeInSeconds
                                + " diffInSeconds: " + diffInSeconds
                                + " displayDelay: " + displayDelay
                        )

                        // Prevent redisplay as long as lastDisplayTime lessThan the specified delay seconds
                        if (diffInSeconds < displayDelay) {
                            isDelayPassed = false
                        }
                    }

                    if (isDelayPassed) {
                        // Check if the display limit has not yet been reached
                        val isRedisplayAvailable =
                            redisplayStats.displayQuantity < redisplayStats.displayLimit

                        Mlog.debug(
                            "InAppMessageRedisplayStats",
                            "OSInAppMessage shouldDisplayAgain: $isRedisplayAvailable"
                        )
                        if (isRedisplayAvailable) {
                            Mlog.debug(
                                "InAppMessageController",
                                "setDataForRedisplay message available for redisplay: " + inAppMessage.messageId
                            )
                            // make message available for redisplay
                            dismissedMessageIds.remove(inAppMessage.messageId)
                            impressionedMessageIds.remove(inAppMessage.messageId)
                            // Clears the page impressions of every message, not only this one.
                            pageImpressionedIds.clear()
                        }
                    }
                }
            }

            // Queried again because the block above may have removed the id.
            if (dismissedMessageIds.contains(
                    inAppMessage.messageId
                ) && !inAppMessage.allowDuplicates
            ) {
                continue
            }

            // Prevent possible duplicate display issue and do not re add current message
            if (inAppMessage.isFinished) {
                continue
            }

            synchronized(messageQueue) {
                // contains keeps entries unique; a display attempt still follows even when the
                // message was already queued.
                if (!messageQueue.contains(inAppMessage)) {
                    // Add to the end of the queue
                    messageQueue.add(inAppMessage)
                    Mlog.debug(
                        "InAppMessageController",
                        "In app message with id: " + inAppMessage.messageId + ", added to the queue"
                    )
                }

                // Display the first IAM of the queue
                displayFirstMessageInQueue()
            }
        }
    }
}
