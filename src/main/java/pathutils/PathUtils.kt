/*
 * Helpers for building vector paths in Compose, plus a few string and map utilities, all grouped
 * in one singleton object. Most are PathBuilder extensions that add a fixed run of commands to the
 * caller's builder in call order: absolute or relative lines, moves and closes. The pathNodes and
 * addVHZag variants also return the builder's nodes list once their commands are added. Two
 * factories start a new builder with a moveTo. The last two helpers look up a map entry and pass
 * it on to a Z_2 object together with a descriptor.
 */
package pathutils

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import cache.CacheDirectory
import com.google.android.gms.internal.atv_ads_framework.Z_2
import io.sentry.ILogger
import ir.tapsell.sdk.n1
import ir.tapsell.sdk.y0_2
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object PathUtils {

    /* ────────────────────────────────────────────────
     * ١) مسیرهای کوتاه - راست‌گوشه
     * ──────────────────────────────────────────────── */
    fun PathBuilder.addRectPath(x1: Float, y1: Float, x2: Float, y2: Float) {
        // x1 is the absolute y target and y1 the horizontal offset. For example, starting at (0,0)
        // with arguments (10,5,4,2), the path goes to (0,10), (5,10), (5,14) and (2,14), then
        // closes.
        verticalLineTo(x1); horizontalLineToRelative(y1)
        verticalLineToRelative(x2); horizontalLineTo(y2)
        close()
    }

    /* ────────────────────────────────────────────────
     * ٢) مسیرهای مثلثی
     * ──────────────────────────────────────────────── */
    fun PathBuilder.addTrianglePath(x1: Float, y1: Float, x2: Float) {
        // Closes back to the start of the current subpath, so after a moveTo this draws three
        // sides.
        lineTo(x1, y1)
        horizontalLineTo(x2)
        close()
    }

    /* ────────────────────────────────────────────────
     * ٣) مسیر زیگ‌زاگ رکتنگولار
     * ──────────────────────────────────────────────── */
    fun PathBuilder.addZigzagRectPath(
        dx: Float, y1: Float, dx2: Float, y2: Float
    ) {
        // dx and dx2 are horizontal offsets, while y1 and y2 are absolute y values.
        horizontalLineToRelative(dx)
        verticalLineTo(y1)
        horizontalLineToRelative(dx2)
        verticalLineTo(y2)
        close()
    }

    /* ────────────────────────────────────────────────
     * ٤) مسیرهای خطی
     * ──────────────────────────────────────────────── */
    fun PathBuilder.addLineHorizontalPath(
        dx: Float, x: Float, y: Float, dx2: Float
    ) {
        // The path is left open so the caller can keep drawing from (dx2, y).
        horizontalLineToRelative(dx)
        lineTo(x, y)
        horizontalLineTo(dx2)
    }

    fun y0_2.dpToPixels(dp: Float): Float{
        // Passes the receiver's context resources and dp to n1.a, and returns that result
        // unchanged.
        return n1.a(context.resources, dp)
    }

    fun startHorizontalPath(
        x: Float, y: Float, dx: Float, ddy: Float
    ) = PathBuilder().run {
        moveTo(x, y)
        horizontalLineTo(dx)
        verticalLineToRelative(ddy)
    }

    fun startRelativeLinePath(
        x: Float, y: Float, dx: Float, ddy: Float, h: Float
    ) = PathBuilder().run {
        moveTo(x, y)
        lineToRelative(dx, ddy)
        verticalLineTo(h)
    }

    // len ظرفیت اولیه است؛ debugKey استفاده نمی‌شود
    fun buildPrefixedString(
        len: Int, prefixKey: String, debugKey: String
    ): String = StringBuilder(len).append(prefixKey).toString()

    /**
     * append(Any) adds the string form of cache, so the result is prefixKey followed by that text.
     */
    fun appendToString(cache: CacheDirectory, prefixKey: String) =
        StringBuilder(prefixKey).append(cache).toString()

    /**
     * Both lines are relative, and the returned nodes include every command the builder held
     * before this call.
     */
    fun PathBuilder.pathNodesVH(dy: Float, ddx: Float): List<PathNode> {
        verticalLineToRelative(dy)
        horizontalLineToRelative(ddx)
        close()
        return nodes
    }
    fun PathBuilder.pathNodesLH(y: Float,x: Float, dx: Float): List<PathNode> {
        // The first argument is used as the x coordinate and the second as y.
        lineTo(y, x)
        horizontalLineToRelative(dx)
        close()
        return nodes
    }
    fun PathBuilder.pathNodesVLH(x1: Float, y1: Float,ddx: Float, ddy: Float): List<PathNode> {
        // x1 is the absolute y target, lineTo goes to (y1, ddx), and ddy is the absolute x target.
        verticalLineTo(x1)
        lineTo(y1,ddx)
        horizontalLineTo(ddy)
        close()
        return nodes
    }

    fun PathBuilder.pathNodesHL(x1: Float, y1: Float,ddx: Float): List<PathNode> {
        // x1 is the absolute x target, then a line goes to (y1, ddx) before closing.
        horizontalLineTo(x1)
        lineTo(y1,ddx)
        close()
        return nodes
    }
    fun PathBuilder.pathNodesLVH(x1: Float, y1: Float,ddx: Float, ddy: Float): List<PathNode> {
        // The line is absolute, and the two moves after it are relative.
        lineTo(x1,y1)
        verticalLineToRelative(ddx)
        horizontalLineToRelative(ddy)
        close()
        return nodes
    }

    fun PathBuilder.addVHVClosed(y1: Float, ddx: Float, ddy: Float) {
        // Both vertical moves are absolute, with a relative horizontal step between them.
        verticalLineTo(y1)
        horizontalLineToRelative(ddx)
        verticalLineTo(ddy)
        close()
    }

    fun PathBuilder.closeAndMoveRelative(dx: Float, x2: Float, y2: Float) {
        // close ends the subpath and moveTo starts a new one at (x2, y2), so later commands begin
        // from there.
        horizontalLineToRelative(dx)
        close()
        moveTo(x2, y2)
    }

    fun PathBuilder.closeAndMove(x: Float, y: Float, x1: Float) {
        // x is the absolute y target, and the new subpath starts at (y, x1).
        verticalLineTo(x)
        close()
        moveTo(y, x1)
    }

    fun PathBuilder.closeAndMoveHV(x1: Float, y1: Float, dx1: Float, dx2: Float) {
        // Closing first ends whatever subpath came before, and the new one is left open.
        close()
        moveTo(x1, y1)
        horizontalLineTo(dx1)
        verticalLineTo(dx2)
    }

    fun PathBuilder.addVHVH(x: Float, ddx: Float, ddy: Float, ddx1: Float) {
        // Only the last horizontal move is absolute. From (1,1) with (2,3,4,0), the path goes to
        // (1,3), (4,3), (4,7) and (0,7).
        verticalLineToRelative(x)
        horizontalLineToRelative(ddx)
        verticalLineToRelative(ddy)
        horizontalLineTo(ddx1)
    }

    fun PathBuilder.addRelativeVHV(x: Float, dx: Float, dy: Float) {
        // The final vertical move is absolute, and the path is left open.
        verticalLineToRelative(x)
        horizontalLineToRelative(dx)
        verticalLineTo(dy)
    }

    fun PathBuilder.addRelativeLineClosed(dx: Float, ddx: Float, ddy: Float) {
        // dx and ddx are the x and y parts of one relative line.
        lineToRelative(dx, ddx)
        verticalLineToRelative(ddy)
        close()
    }

    fun PathBuilder.addLineRelativeClosed(x: Float, dx: Float, dy: Float) {
        // This lineTo is absolute and goes to the point (x, dx).
        lineTo(x, dx)
        horizontalLineToRelative(dy)
        close()
    }

    fun PathBuilder.addRelLineHClosed(x: Float, dx: Float, dy: Float) {
        // Only the horizontal move is absolute, ending at x = dy.
        lineToRelative(x,dx)
        horizontalLineTo(dy)
        close()
    }

    fun PathBuilder.addRelHVClosed(dx: Float, dy: Float, dx1: Float, dy1: Float) {
        // Three relative moves, then an absolute y target of dy1, then a close.
        horizontalLineToRelative(dx)
        verticalLineToRelative(dy)
        horizontalLineToRelative(dx1)
        verticalLineTo(dy1)
        close()
    }

    fun PathBuilder.addHVLineRelative(dx: Float, dy: Float, dx1: Float, dy1: Float) {
        // Left open after the relative line, so the caller can go on from its end.
        horizontalLineToRelative(dx)
        verticalLineToRelative(dy)
        lineToRelative(dx1, dy1)

    }

    fun PathBuilder.addHMoveH(x: Float, x1: Float, y: Float, dx: Float) {
        // moveTo in the middle starts a new subpath, so the first horizontal segment is not joined
        // to the second.
        horizontalLineTo(x)
        moveTo(x1, y)
        horizontalLineTo(dx)

    }

    fun PathBuilder.addRelativeVLLine(x: Float, dx: Float, dx1: Float, y: Float) {
        // All three moves are relative, and the path is left open.
        verticalLineToRelative(x)
        lineToRelative(dx, dx1)
        horizontalLineToRelative(y)

    }

    inline fun PathBuilder.addVHZag(x: Float, dx: Float, dx1: Float): List<PathNode> {
        // Same commands as addVHVClosed, but this one also returns the nodes.
        verticalLineTo(x)
        horizontalLineToRelative(dx)
        verticalLineTo(dx1)
        close()
        return nodes
    }

    /* ══════════ ♦  Stream IO – Write  ♦ ══════════ */

    @Throws(IOException::class)
    inline fun HashMap<String, Any>.writeMapEntry(
        obj: Z_2, name: String, descriptor: String, method: ILogger
    ) {

        // A missing name gives null, and that null is passed on to obj.t. obj.i receives the
        // descriptor before obj.t is called.
        val value = this[name]
        obj.i(descriptor)
        obj.t(method, value)
    }

    @Throws(IOException::class)
    inline fun ConcurrentHashMap<String, Any>.writeConcurrentMapEntry(
        obj: Z_2, name: String, descriptor: String, method: ILogger
    ) {
        // Follows the same order as writeMapEntry; ConcurrentHashMap also returns null for a
        // missing key.
        val value = this[name]
        obj.i(descriptor)
        obj.t(method, value)
    }

}
