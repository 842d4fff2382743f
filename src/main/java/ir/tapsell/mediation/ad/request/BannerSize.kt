/*
 * Banner formats, each with a numeric code plus a width and height.
 */
package ir.tapsell.mediation.ad.request

/**
 * value runs from 0 to 9 in declaration order; BANNER_ADAPTIVE has the same 320 by 50 dimensions
 * as BANNER_320_50.
 */
enum class BannerSize(val value: Int, val width: Int, val height: Int) {
    BANNER_300_50(0, 300, 50),
    BANNER_320_50(1, 320, 50),
    BANNER_320_90(2, 320, 90),
    BANNER_320_100(3, 320, 100),
    BANNER_250_250(4, 250, 250),
    BANNER_300_250(5, 300, 250),
    BANNER_468_60(6, 468, 60),
    BANNER_728_90(7, 728, 90),
    BANNER_160_600(8, 160, 600),
    BANNER_ADAPTIVE(9, 320, 50);
    companion object
}
