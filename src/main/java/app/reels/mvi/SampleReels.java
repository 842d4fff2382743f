/*
 * Fixed sample list of reels. Each is built from a short key, a display title and a stream
 * playlist address.
 */
package app.reels.mvi;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class SampleReels {
    /**
     * Five items, built once when the class loads and kept in the order written.
     */
    public static final List<ReelsItem> items = CollectionsKt.listOf(new ReelsItem[]{new ReelsItem("sintel", "Sintel", "https://bitdash-a.akamaihd.net/content/sintel/hls/playlist.m3u8"), new ReelsItem("planete", "Planete Interdite", "http://sample.vodobox.com/planete_interdite/planete_interdite_alternate.m3u8"), new ReelsItem("dv_atmos", "Dolby Vision Atmos", "https://devstreaming-cdn.apple.com/videos/streaming/examples/adv_dv_atmos/main.m3u8"), new ReelsItem("bipbop", "BipBop HEVC", "https://devstreaming-cdn.apple.com/videos/streaming/examples/bipbop_adv_example_hevc/master.m3u8"), new ReelsItem("skip_armstrong", "Skip Armstrong", "http://d3rlna7iyyu8wu.cloudfront.net/skip_armstrong/skip_armstrong_multi_language_subs.m3u8")});
}
