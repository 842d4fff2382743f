/*
 * Exception carrying either a bare message with no cause, or a fixed parsing message that wraps an
 * IOException.
 */
package ir.dorravo.notification.messaging

import java.io.IOException

internal class ParcelParseException : Exception {

    constructor(message: String) : super(message, null)
    constructor(cause: IOException) : super("Error parsing downstream parcel", cause)

}
