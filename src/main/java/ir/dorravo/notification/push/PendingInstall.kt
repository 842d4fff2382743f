package ir.dorravo.notification.push

import ir.dorravo.utils.common.Time

/** An app download from a notification, waiting to be installed. */
internal data class PendingInstall(
    val messageId: String,
    val packageName: String,
    val timeToInstall: Time?,
    val notifTitle: String?,
    val openImmediate: Boolean,
    val existingVersion: String?,
    val lastUpdateTime: Long?
) {
    /** The installed version before this install, if the app was there. */
    val previousVersion: String? get() = existingVersion

    /** The installed app's last update time before this install. */
    val preInstallationLastUpdatedTime: Long? get() = lastUpdateTime
}
