package ir.tapsell.core.network

/** On a Retrofit method: send only the listed standard headers instead of all of them. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class NoStandardHeaders(val only: Array<NoStandardHeadersInfo> = [])
