/*
 * Wraps a list of video quality options; EMPTY holds none.
 */
package app.player.options

data class TrackOption(
    val videoQualities: List<Option>
) {
    companion object {
        val EMPTY = TrackOption(emptyList<Option>())
    }
}
