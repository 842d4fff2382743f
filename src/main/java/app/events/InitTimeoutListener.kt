package app.events

/** Told that an ad network adapter failed to initialize. */
interface InitTimeoutListener {
    fun onInitFail(message: String)
}
