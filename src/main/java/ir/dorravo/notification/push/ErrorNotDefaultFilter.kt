package ir.dorravo.notification.push

/** Passes only results that differ from the handler's default result. */
internal class ErrorNotDefaultFilter(private val pushHandler: PushStepHandler) : (Exception) -> Boolean {

    override fun invoke(it: Exception): Boolean {
        // Compared with equals, not identity; an equal exception is dropped too.
        return it != pushHandler.defaultResult
    }
}
