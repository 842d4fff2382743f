package contract

import app.event.PermissionAction

/** The name some title-page intents use for app.event.Content. */
typealias Content = app.event.Content

/** Share the title page. */
object ShareAction : PermissionAction()
