/*
 * Checks playback through the real screens and through the view models. The screen tests open
 * MainActivity with AppDriver and find the PlayerView in the window's view tree. They treat a
 * title as playing once the PlayerView's current media item URI ends with the expected file. The
 * progress tests skip the UI: they send OnStop intents to PlayerScreenViewModel instances from
 * koin and read the rows back from WatchTimeDao. The controls are drawn by the app, so every menu
 * click is preceded by showControls, because they hide on their own.
 */
package com.pelnomex.app.player_v2

import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import app.pelnomex.support.PlayerLauncher
import app.player.state.OnStop
import app.reels.mvi.PageSettled
import app.reels.mvi.SampleReels
import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.MainActivity
import com.pelnomex.app.pelnomex_db.watch_time.WatchTimeDao
import kotlinx.coroutines.runBlocking
import com.pelnomex.app.ui_reels.ReelsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Playback: the player draws its own controls and settings menu, and a series' episode list;
 * watch progress is kept (with the rated flag) and resumed; the reels player takes the selected reel.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PlaybackJobTest : AppJobTest() {
    @Test
    fun playerDrawsItsControlsAndItsSettingsTakeEffect() {
        val app = openTitle()
        app.click("Watch")
        val player = playing(app, "m101.m3u8")
        // The controls come from the app, not from PlayerView's built-in controller.
        assertFalse(playerView(app.activity.window.decorView)!!.useController)
        assertTrue(app.texts().contains("بندر سرد"))
        showControls(app)
        app.click("Settings")
        app.click("Playback speed")
        app.click("1.5x")
        assertEquals(1.5f, player.playbackParameters.speed)
        showControls(app)
        app.click("Settings")
        app.click("Quality")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("480p", "720p", "1080p")))
        app.click("720p")
        // Choosing 720p replaces the HLS item with the m101_720.mp4 file, and playing waits for
        // that URI.
        playing(app, "m101_720.mp4")
        showControls(app)
        app.click("Back")
        // Back from the controls leaves PlayerActivity.
        assertFalse(app.activity is PlayerActivity)
    }

    @Test
    fun seriesEpisodeListNextEpisodeAndTheEndOfAnEpisodePlayTheirEpisode() {
        val app = AppDriver().open(MainActivity::class.java)
        app.click("Series")
        app.click("ماجراجویان")
        assertTrue(app.waitFor("Explorers"))
        app.click("Watch")
        playing(app, "s203-1-1.m3u8")
        // Autoplay is on: the end of the first episode plays the second.
        playing(app, "s203-1-2.m3u8")
        showControls(app)
        app.click("Next episode")
        // Next episode moves from episode 2 to episode 3 of season 1.
        playing(app, "s203-1-3.m3u8")
        showControls(app)
        app.click("Episodes")
        app.click("فصل ۱")
        // The season list leads back to episode 1, which becomes the current item again.
        app.click("Episode 1")
        playing(app, "s203-1-1.m3u8")
        app.back()
    }

    @Test
    fun theTitlesSubtitleFileIsOnItsMediaItem() {
        val media = System.getProperty("pelnomex.api.base")!!.removeSuffix("api/") + "media/"
        val app = AppDriver().open(MainActivity::class.java)
        // PlayerLauncher opens the player directly with PlayerData that carries a subtitle URL,
        // skipping the title page.
        PlayerLauncher.launch(app.activity, PlayerData("m103", "Shadows", media + "m103.m3u8", media + "m103.vtt", "", PlayerData.Type.MOVIE))
        app.settle()
        val item = playing(app, "m103.m3u8").currentMediaItem!!
        // single() fails unless exactly one subtitle configuration is attached, and its URI must
        // be the vtt passed in.
        assertEquals(media + "m103.vtt", item.localConfiguration!!.subtitleConfigurations.single().uri.toString())
        app.back()
    }

    @Test
    fun savedProgressIsWhereTheNextPlayResumesAndAShortOrFinishedOneIsNot() {
        // Each stop reports against the same 3_600_000 from the stop helper. m102 stops at a third
        // of that, m103 at 4 seconds, and m104 at 100_000 before it.
        player("m102").onIntent(stop("m102", watched = 1_200_000))
        player("m103").onIntent(stop("m103", watched = 4_000))
        player("m104").onIntent(stop("m104", watched = 3_500_000))
        val dao = koin.get<WatchTimeDao>()
        assertEquals(1_200_000L, awaitValue { runBlocking { dao.getWatchTime("m102") } }.watchTime)
        assertTrue(awaitValue { runBlocking { dao.getWatchTime("m104") } }.isCompleted)
        val resumed = player("m102")
        // The position starts at 0, so the test waits for the resume to be applied before
        // comparing it.
        assertEquals(1_200_000L, awaitValue { resumed.state.value.currentPosition.takeIf { it > 0 } })
        val short = player("m103")
        val finished = player("m104")
        // This gives the short and the finished titles the same time to apply any resume before
        // their positions are checked as 0.
        settle(1000)
        assertEquals(0L, short.state.value.currentPosition)
        assertEquals(0L, finished.state.value.currentPosition)
    }

    @Test
    fun aRatedTitleStaysRatedAfterTheNextLongWatch() {
        val dao = koin.get<WatchTimeDao>()
        // The title is marked rated before any watch time exists.
        runBlocking { dao.markRated("m105") }
        player("m105").onIntent(stop("m105", watched = 2_400_000))
        // The wait is for the row written by the stop, with time saved and the prompt pending.
        // hasRated must survive that write.
        val row = awaitValue { runBlocking { dao.getWatchTime("m105") }?.takeIf { it.watchTime > 0 && it.ratingPromptPending } }
        assertTrue(row.hasRated)
    }

    @Test
    fun reelsPlayerTakesTheSelectedReel() {
        val reels = koin.get<ReelsViewModel>()
        // Page index 1 selects the second reel, so the player's item must be SampleReels.items[1].
        reels.dispatch(PageSettled(1))
        val uri = awaitValue { reels.playerHolder.player.currentMediaItem?.localConfiguration?.uri?.toString() }
        assertEquals(SampleReels.items[1].url, uri)
    }

    /**
     * Koin receives the title id and a display title built from it.
     */
    private fun player(id: String) = koin.get<PlayerScreenViewModel> { parametersOf(id, "title $id") }

    /**
     * Only the id and the watched time vary between stops. Every stop carries 3_600_000 after the
     * watched time and a media URL named after the id.
     */
    private fun stop(id: String, watched: Long) = OnStop(id, watched, 3_600_000, false, null, null, null, "title $id",
        "http://127.0.0.1/media/$id.m3u8", null, "", "movie", null, null, null, "", "", "")

    /** The player of the screen, once its current item's address ends with [file] (after the pre-roll ad or its timeout). */
    private fun playing(app: AppDriver, file: String): Player {
        // The test polls for up to 60 seconds with 300 ms settles, which covers a pre-roll ad or
        // its timeout. It then fails naming the file.
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            val player = playerView(app.activity.window.decorView)?.player
            if (player?.currentMediaItem?.localConfiguration?.uri?.toString()?.endsWith(file) == true) return player
            app.settle(300)
        }
        throw AssertionError("$file does not play")
    }

    /** A tap on the picture shows the controls again once they have hidden. */
    private fun showControls(app: AppDriver) {
        // A tap is sent only when no semantics node carries the player_controls tag, so calling
        // this while the controls show leaves them as they are.
        if (app.nodes().none { it.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.TestTag) { null } == "player_controls" }) {
            app.tap("player_surface")
        }
    }

    /**
     * A depth-first search returns the first PlayerView in the tree, or null if there is none.
     */
    private fun playerView(v: View): PlayerView? =
        v as? PlayerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { playerView(g.getChildAt(it)) } }
}
