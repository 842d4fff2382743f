package ir.dorravo.notification.view

/** Attached to an in-app message view by the presenter that owns it. */
interface InAppMessageViewListener
