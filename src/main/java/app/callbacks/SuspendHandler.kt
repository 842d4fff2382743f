/*
 * Declares two suspending fetch operations, primary and secondary, each returning an untyped
 * nullable result.
 */
package app.callbacks

interface SuspendHandler {
    suspend fun fetchPrimary(): Any?
    suspend fun fetchSecondary(): Any?
}
