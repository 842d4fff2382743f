package ir.dorravo.notification.messaging

/**
 * A raw downstream message, before it is parsed by its [MessageParser].
 */
internal class RawDownstreamMessage(
    val messageId: String,
    val type: Int,
    val rawData: Any
) {
    /**
     * rawData is left out, so logs show only id and type, for example "RawDownstreamMessage[Id=a1
     * Type=3]".
     */
    override fun toString() = "RawDownstreamMessage[Id=" + messageId + " Type=" + type + ']'
}
