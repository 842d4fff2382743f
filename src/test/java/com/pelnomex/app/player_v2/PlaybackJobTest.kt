package com.pelnomex.app.player_v2

import app.player.state.OnStop
import app.reels.mvi.PageSettled
import app.reels.mvi.SampleReels
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.pelnomex_db.watch_time.WatchTimeDao
import kotlinx.coroutines.runBlocking
import com.pelnomex.app.ui_reels.ReelsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.parameter.parametersOf

/** Playback: watch progress is kept and resumed; the reels player takes the selected reel. */
class PlaybackJobTest : AppJobTest() {
    @Test
    fun savedProgressIsWhereTheNextPlayResumesAndAShortOneIsNot() {
        player("m102").onIntent(stop("m102", watched = 1_200_000))
        player("m103").onIntent(stop("m103", watched = 4_000))
        val dao = koin.get<WatchTimeDao>()
        assertEquals(1_200_000L, awaitValue { runBlocking { dao.getWatchTime("m102") } }.watchTime)
        val resumed = player("m102")
        assertEquals(1_200_000L, awaitValue { resumed.state.value.currentPosition.takeIf { it > 0 } })
        val short = player("m103")
        settle(1000)
        assertEquals(0L, short.state.value.currentPosition)
    }

    @Test
    fun reelsPlayerTakesTheSelectedReel() {
        val reels = koin.get<ReelsViewModel>()
        reels.dispatch(PageSettled(1))
        val uri = awaitValue { reels.playerHolder.player.currentMediaItem?.localConfiguration?.uri?.toString() }
        assertEquals(SampleReels.items[1].url, uri)
    }

    private fun player(id: String) = koin.get<PlayerScreenViewModel> { parametersOf(id, "title $id") }

    private fun stop(id: String, watched: Long) = OnStop(id, watched, 3_600_000, false, null, null, null, "title $id",
        "http://127.0.0.1/media/$id.m3u8", null, "", "movie", null, null, null, "", "", "")
}
