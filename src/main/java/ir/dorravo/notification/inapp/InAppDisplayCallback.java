/*
 * Completion listener that, once the previous in-app message has finished, clears the presenter's
 * static current instance and then shows the held message and content in the held activity.
 */
package ir.dorravo.notification.inapp;

import android.app.Activity;

import ir.dorravo.notification.messages.downstream.InAppMessage;

public final class InAppDisplayCallback implements OnCompleteListener {

    public final Activity activity;

    public final InAppMessage message;

    public final InAppMessageContent content;

    public InAppDisplayCallback(Activity activity, InAppMessage message, InAppMessageContent content) {
        this.activity = activity;
        this.message = message;
        this.content = content;
    }

    @Override
    public final void onComplete() {
        // Cleared first, so the static presenter slot is already empty when initInAppMessage runs
        // for the held message.
        InAppMessagePresenter.currentInstance = null;
        InAppMessageDisplay.initInAppMessage(activity, message, content);
    }
}
