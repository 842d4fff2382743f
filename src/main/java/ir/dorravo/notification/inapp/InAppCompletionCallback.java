package ir.dorravo.notification.inapp;

public final class InAppCompletionCallback implements OnCompleteListener {

    public final InAppMessagePresenter controller;

    public final OnCompleteListener delegate;

    /**
     * delegate may be null; then completion only resets the presenter's state.
     */
    public InAppCompletionCallback(InAppMessagePresenter controller, InAppDisplayCallback delegate) {
        this.controller = controller;
        this.delegate = delegate;
    }

    @Override
    public final void onComplete() {
        // Reset locks
        this.controller.dismissing = false;
        // The delegate runs after this block, so a follow-up display it starts finds messageView
        // already null.
        synchronized (controller.lock) {
            // Allow the next message to be shown now that we are dismissed
            this.controller.messageView = null;
        }

        // Call our original caller's Complete Callback
        if (delegate != null) {
            delegate.onComplete();
        }
    }
}
