/*
 * Holds one snapshot of playback quality figures: buffering, startup time, bitrate, throughput and
 * HTTP error details; nullable fields may be left null.
 */
package app.tracking

data class PlaybackQualityMetrics(
    val bufferingCount: Int,
    val bufferingTotalDurationMs: Long,
    val timeToFirstFrameMs: Long?,
    val bitrateSwitchCount: Int,
    val minBitrateBps: Int?,
    val maxBitrateBps: Int?,
    val lastBitrateBps: Int?,
    val bandwidthEstimateBps: Long?,
    val avgSegmentThroughputBps: Long?,
    val httpErrorCode: Int?,
    val cdnResponseHeaders: Map<String, String>?,
)
