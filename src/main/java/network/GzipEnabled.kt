package network

/** On a Retrofit method: send the request body gzip-compressed. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class GzipEnabled
