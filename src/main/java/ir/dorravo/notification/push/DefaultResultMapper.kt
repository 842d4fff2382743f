package ir.dorravo.notification.push

/** Maps a successfully handled step to the handler's default result. */
internal class DefaultResultMapper(private val pushHandler: PushStepHandler) : (Unit) -> Exception {

    /**
     * The Unit input is ignored; success maps to the shared default result.
     */
    override fun invoke(it: Unit): Exception {
        return pushHandler.defaultResult
    }
}
