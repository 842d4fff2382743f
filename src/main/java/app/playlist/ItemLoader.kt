package app.playlist

interface ItemLoader {
    /**
     * Result is untyped Any?, so callers must cast; null is possible.
     */
    suspend fun load(): Any?
}
