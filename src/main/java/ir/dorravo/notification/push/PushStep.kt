package ir.dorravo.notification.push

/** One step of building a push notification: the field it fills, its action and an optional fallback. */
internal class PushStep(
    val pushField: String,
    val action: () -> Unit,
    val callback: (() -> Unit)? = null
)
