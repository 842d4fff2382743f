package ir.dorravo

/** A small string builder for log messages. */
class LogBuilder private constructor(private val builder: StringBuilder) {
    fun append(value: Any?) = apply { builder.append(value) }
    override fun toString() = builder.toString()

    companion object {
        fun start(text: String) = LogBuilder(StringBuilder(text))
    }
}
