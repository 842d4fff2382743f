/*
 * Maps a LogTag to its string value, and as a stateless object one instance serves every caller.
 */
package ir.tapsell.core

import app.log.LogTag

internal object StringFieldSelector : (LogTag) -> String {
    override fun invoke(tag: LogTag): String {
        return tag.value
    }
}
