package com.pelnomex.app.selvoro

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.view.View
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import androidx.media3.ui.PlayerView
import app.event.IssueClickEvent
import app.event.OnBugReportDescriptionChange
import app.event.OnCommentChange
import app.event.RateChangeEvent
import app.event.ShowMessage
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.player_v2.PlayerActivity
import com.pelnomex.app.ui_login.LoginActivity
import com.pelnomex.app.player_v2.PlayerScreenViewModel
import com.pelnomex.app.pelnomex_db.watch_time.WatchTimeDao
import app.player.state.OnStop
import kotlinx.coroutines.runBlocking
import com.pelnomex.app.selvoro.comments.CommentsVM
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import comments.CommentsIntent
import com.pelnomex.stubs.BackendStub
import event.OnBugReportClick
import event.OnRateCommentClick
import event.OnReportClick
import event.SubmitReviewMarker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import android.os.Looper
import org.koin.core.parameter.parametersOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The title page's jobs: share, download, all comments, the wish list asks a guest to log in, play, the rating prompt after watching, rate and comment, report an issue. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class TitlePageJobTest : AppJobTest() {
    @Test
    fun watchPlaysTheTitleInThePlayer() {
        val app = openTitle()
        assertTrue(app.waitFor("Watch"))
        app.click("Watch")
        app.settle(3000)
        assertTrue(app.activity.javaClass.name, app.activity is PlayerActivity)
        // The pre-roll ad plays first, or its 10 s timeout passes; then the title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val player = playerView(app.activity.window.decorView)!!.player!!
        val uri = awaitValue { player.currentMediaItem }.localConfiguration!!.uri.toString()
        assertTrue(uri, uri.startsWith(System.getProperty("pelnomex.api.base")!!.removeSuffix("api/") + "media/"))
    }

    @Test
    fun shareSendsTheTitleAndDownloadEnqueuesTheChosenLink() {
        val app = openTitle()
        app.click("Share")
        val chooser = app.outside.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.contains("بندر سرد") && shared.contains("m101"))

        shadowOf(app.activity.application).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        app.click("Download")
        val texts = app.texts()
        // The sheet lists the title's links under its own "Download" heading.
        app.click(texts[texts.lastIndexOf("Download") + 1])
        app.settle()
        val downloads = shadowOf(app.activity.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        val request = (0L..9L).firstNotNullOf { downloads.getRequest(it) }
        assertTrue(shadowOf(request).uri.toString(), shadowOf(request).uri.toString().contains("media/m101_"))
    }

    @Test
    fun guestsWishListTapOpensTheLogin() {
        val app = openTitle()
        app.click("+")
        assertTrue(app.activity.javaClass.name, app.activity is LoginActivity)
    }

    @Test
    fun titleWatchedLongEnoughAsksForARating() {
        // The player's part: 40 of 104 minutes of the title watched leave its rating prompt pending.
        koin.get<PlayerScreenViewModel> { parametersOf("m101", "Cold Harbor") }.onIntent(OnStop("m101", 2_400_000, 6_240_000, false,
            null, null, null, "Cold Harbor", "http://127.0.0.1/media/m101.m3u8", null, "", "movie", null, null, null, "", "", ""))
        val dao = koin.get<WatchTimeDao>()
        awaitValue { runBlocking { dao.getWatchTime("m101") }?.takeIf { it.ratingPromptPending } }
        val app = openTitle()
        assertTrue(app.texts().toString(), app.waitFor("Tell us what you think"))
        app.click("Later")
        awaitValue { runBlocking { dao.getWatchTime("m101") }?.takeIf { !it.ratingPromptPending && !it.hasRated } }
        assertTrue(app.texts().toString(), app.texts().none { it.startsWith("Tell us what you think") })
    }

    @Test
    fun rateAndCommentReachTheBackend() {
        logIn("09121230001")
        val page = openPage()
        page.processIntent(OnRateCommentClick)
        page.processIntent(RateChangeEvent(4f))
        page.processIntent(OnCommentChange("دیدنی بود"))
        page.processIntent(SubmitReviewMarker)
        assertEquals("Comment on m101 by 09121230001: دیدنی بود", awaitValue { BackendStub.log.lastOrNull { it.startsWith("Comment") } })
    }

    @Test
    fun allCommentsScreenPostsATypedComment() {
        logIn("09121230002")
        val comments = koin.get<CommentsVM> { parametersOf("m101", "بندر سرد", "[]") }
        // A blank comment is not sent.
        comments.onIntent(CommentsIntent.OnAddCommentChange("   "))
        comments.onIntent(CommentsIntent.CommentsEvent)
        comments.onIntent(CommentsIntent.OnAddCommentChange("قصه‌ای گیرا"))
        comments.onIntent(CommentsIntent.CommentsEvent)
        assertEquals("Comment on m101 by 09121230002: قصه‌ای گیرا", awaitValue { BackendStub.log.lastOrNull { it.startsWith("Comment") } })
        assertEquals(1, BackendStub.log.count { it.startsWith("Comment") })
    }

    @Test
    fun issueReportNeedsADescriptionThenReaches() {
        val page = openPage()
        val actions = actionsOf(page)
        page.processIntent(OnBugReportClick)
        awaitValue { page.state.value.bugReport.items.takeIf { it.size > 1 } }
        page.processIntent(IssueClickEvent(1))
        page.processIntent(OnBugReportDescriptionChange("بد"))
        page.processIntent(OnReportClick)
        awaitValue { actions.filterIsInstance<ShowMessage>().firstOrNull() }
        page.processIntent(OnBugReportDescriptionChange("صدا با تصویر نمی‌خواند"))
        page.processIntent(OnReportClick)
        val report = awaitValue { BackendStub.log.lastOrNull { it.startsWith("Issue report") } }
        assertTrue(report, report.startsWith("Issue report on m101 by guest: ") && report.contains(" / صدا با تصویر"))
    }

    private fun openPage(): MovieDetailViewModel {
        val page = koin.get<MovieDetailViewModel> { parametersOf("m101", true, ReportOpenFrom.Homepage, "", 0) }
        awaitValue { page.state.value.title.takeIf { it.isNotEmpty() } }
        return page
    }

    private fun playerView(v: View): PlayerView? =
        v as? PlayerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { playerView(g.getChildAt(it)) } }
}
