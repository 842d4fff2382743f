package ir.dorravo.notification.ui

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.cpuExecutor
import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.actions.ActionContext
import ir.dorravo.notification.actions.ActionContextFactory_Provider
import ir.dorravo.notification.actions.ActionDependencies
import ir.dorravo.notification.actions.DialogAction
import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.messages.downstream.NotificationMessageJsonAdapter
import ir.dorravo.notification.messaging.MessageCourierHolder
import ir.dorravo.notification.messaging.MessageSender_Provider
import ir.dorravo.notification.messaging.TrackNotification
import ir.dorravo.notification.utils.FileDownloader
import ir.dorravo.notification.utils.FileDownloader_Provider
import ir.dorravo.internal.messaging.SendPriority

/** Shows a notification's dialog action: its title, text, input fields and buttons; a button runs its own action. */
class PopupDialogActivity : Activity() {
    internal lateinit var moshi: MetrixMoshi
    internal lateinit var actionDependencies: ActionDependencies
    internal lateinit var messageCourier: MessageCourierHolder
    internal lateinit var fileDownloader: FileDownloader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        moshi = MetrixMoshi_Provider.get()
        actionDependencies = ActionContextFactory_Provider.get()
        messageCourier = MessageSender_Provider.get()
        fileDownloader = FileDownloader_Provider.get()
        val dialogAction = intent.getStringExtra(EXTRA_ACTION)?.let { moshi.adapter(DialogAction::class.java).fromJson(it) }
        if (dialogAction == null) {
            Mlog.warn("Notification", "The dialog activity was opened without its action")
            finish()
            return
        }
        val message = intent.getStringExtra(EXTRA_NOTIFICATION)?.let { NotificationMessageJsonAdapter(moshi.moshi).fromJson(it) }
        showDialog(dialogAction, message)
    }

    private fun showDialog(dialogAction: DialogAction, message: NotificationMessage?) {
        val inputs = dialogAction.inputs.map { hint -> EditText(this).apply { this.hint = hint } }
        val builder = AlertDialog.Builder(this)
            .setTitle(dialogAction.title)
            .setMessage(dialogAction.content)
            .setOnCancelListener { finish() }
        if (inputs.isNotEmpty()) {
            builder.setView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                inputs.forEach { addView(it) }
            })
        }
        val buttons = dialogAction.buttons.sortedBy { it.order }
        buttons.getOrNull(0)?.let { button -> builder.setPositiveButton(button.text) { _, _ -> onButton(button.action, inputs, message) } }
        buttons.getOrNull(1)?.let { button -> builder.setNegativeButton(button.text) { _, _ -> onButton(button.action, inputs, message) } }
        buttons.getOrNull(2)?.let { button -> builder.setNeutralButton(button.text) { _, _ -> onButton(button.action, inputs, message) } }
        builder.show()
    }

    private fun onButton(action: ir.dorravo.notification.actions.ActionHandler, inputs: List<EditText>, message: NotificationMessage?) {
        val messageId = message?.messageId ?: ""
        if (inputs.isNotEmpty() && messageId.isNotEmpty()) {
            val answers = inputs.associate { (it.hint?.toString() ?: "") to it.text.toString() }
            messageCourier.courier.newMessage(TrackNotification("UserInputData", messageId, answers), SendPriority.WHENEVER)
        }
        val context = ActionContext(message, messageId, actionDependencies.context, actionDependencies.moshi)
        cpuExecutor {
            try {
                action.perform(context)
            } catch (e: Exception) {
                Mlog.error("Notification", "Running the dialog button action failed", e)
            }
        }
        finish()
    }

    companion object {
        const val EXTRA_ACTION = "data_action"
        const val EXTRA_NOTIFICATION = "data_notification"
    }
}
