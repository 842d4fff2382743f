package androidx.compose.ui.input.pointer

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density

/**
 * Extends Density so pointer handlers in this scope can convert between dp and pixels without
 * holding a separate density reference. The timeout helpers run their block with this same scope
 * as receiver, so the block can keep awaiting pointer events. withTimeoutOrNull yields null on
 * expiry, while withTimeout throws instead.
 */
public interface AwaitPointerEventScope : Density {
    /**
     * Suspends and waits for the next pointer event in the given [pass].
     *
     * @param pass The pass value defines which [PointerEventPass] the event will be received in.
     * By default, this method will returns the event in [PointerEventPass.Main].
     */
    public suspend fun awaitPointerEvent(pass: PointerEventPass = PointerEventPass.Main): PointerEvent

    /**
     * The most recently forwarded [PointerEvent].
     */
    public val currentEvent: PointerEvent

    /**
     * Runs [block] with a time limit of [timeMillis].
     *
     * @param timeMillis The time allowed for the block to run without returning a timeout
     * @param block The block to run
     * @return The result of the completed [block] or null if it didn't return in time
     */
    public suspend fun <T> withTimeoutOrNull(
        timeMillis: Long,
        block: suspend AwaitPointerEventScope.() -> T
    ): T? = a_2.s(this, timeMillis, block)

    /**
     * Same as [withTimeoutOrNull] except it throws an exception.
     */
    public suspend fun <T> withTimeout(
        timeMillis: Long,
        block: suspend AwaitPointerEventScope.() -> T
    ): T = a_2.r(this, timeMillis, block)

    /**
     * An extra space that should be applied to minimum touch target size when computing its
     * effective touch area.
     */
    public val extendedTouchPadding: Size
        get() = a_2.d(this)

    /**
     * A [ViewConfiguration] that allows querying against specific tuned UI metrics like System
     * timeouts, distances, etc.
     */
    public val viewConfiguration: ViewConfiguration

    /**
     * @return The size of the layout that receives the pointer events.
     */
    public val size: Size
}
