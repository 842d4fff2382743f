/*
 * View listener that only keeps a reference to the presenter it was built with and declares no
 * methods.
 */
package ir.dorravo.notification.inapp;

import ir.dorravo.notification.view.InAppMessageViewListener;

public final class InAppViewHolder implements InAppMessageViewListener {

    public final InAppMessagePresenter controller;

    public InAppViewHolder(InAppMessagePresenter controller) {
        this.controller = controller;
    }
}
