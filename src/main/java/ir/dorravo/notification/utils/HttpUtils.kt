package ir.dorravo.notification.utils

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/** Plain blocking HTTP GET for the files that notifications show (images, sounds, apps). */
internal class HttpUtils {

    /** The server answered with a status outside 2xx. */
    class HttpError(val code: Int, message: String) : Exception(message)

    /** Opens the body of [url]; the caller reads and closes it. Call it off the main thread. */
    @Throws(IOException::class, HttpError::class)
    fun requestBlockingStream(url: String): InputStream {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MILLIS
        connection.readTimeout = TIMEOUT_MILLIS
        connection.doInput = true
        connection.connect()
        val code = connection.responseCode
        if (code !in 200..299) {
            connection.disconnect()
            throw HttpError(code, "Request to $url failed with status $code")
        }
        return connection.inputStream
    }

    companion object {
        private const val TIMEOUT_MILLIS = 30_000
    }
}
