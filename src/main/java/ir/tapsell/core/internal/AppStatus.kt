/*
 * Two-state app status, where isDisabled is true only for IN_ACTIVE.
 */
package ir.tapsell.core.internal

enum class AppStatus {
    ACTIVE,
    IN_ACTIVE;

    val isDisabled: Boolean get() = this == IN_ACTIVE

    companion object
}
