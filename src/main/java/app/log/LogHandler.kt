package app.log

/** Receives every log entry the SDK logger dispatches. */
interface LogHandler {
    fun handle(entry: LogEntry)
}
