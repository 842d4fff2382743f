package ir.dorravo.notification.inapp

/**
 * The in-app module's task holder that its controllers keep; the in-app tasks themselves are
 * scheduled through the core task scheduler (see [WaitForUserIdAction]).
 */
internal class TaskController
