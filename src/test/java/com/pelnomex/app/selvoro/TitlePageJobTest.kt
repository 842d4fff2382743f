/*
 * Drives the title page as a user would, through AppDriver (clicks and typing by shown text or
 * test key, then reading the screen's texts), or through view models taken from Koin. Each test
 * checks the outcome where it lands: BackendStub's log, the WatchTimeDao row, Robolectric shadows
 * of the DownloadManager and of sent intents, or the player's current media item. Most tests start
 * from openTitle, and logIn sets the user first where a test needs one. The play tests share
 * playedUri, which walks past the player's pre-roll ad and uses playerView to find the player in
 * the view tree.
 */
package com.pelnomex.app.selvoro

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.view.View
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import androidx.media3.ui.PlayerView
import app.compose.lambdas2.EpisodeList
import app.event.ItemsResult
import app.watchtime.WatchTime
import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.MainActivity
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import android.os.Looper
import org.koin.core.parameter.parametersOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The title page's jobs: about, similar titles, share, download, reviews and all comments, the wish list asks a
 * guest to log in, play, a series' episodes, the rating prompt after watching, rate and comment, report an issue.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class TitlePageJobTest : AppJobTest() {
    @Test
    fun watchPlaysTheTitleInThePlayer() {
        val app = openTitle()
        assertTrue(app.waitFor("Watch"))
        val uri = playedUri(app, "Watch")
        assertTrue(uri, uri.startsWith(System.getProperty("pelnomex.api.base")!!.removeSuffix("api/") + "media/"))
    }

    @Test
    fun aboutShowsTheSynopsisAndTheInfo() {
        val texts = openTitle().texts()
        assertTrue(texts.toString(), "A harbour pilot finds a stranger's boat drifting in the winter fog." in texts)
        // containsAll checks only that each label and value is present, not their order or place
        // on the page.
        assertTrue(texts.toString(), texts.containsAll(listOf("کشور سازنده", "ایران", "سال انتشار", "2019", "درام، جنایی")))
    }

    @Test
    fun similarTitleOpens() {
        val app = openTitle()
        app.click("detail_tab_similar")
        app.click("سایه‌ها")
        assertTrue(app.texts().toString(), app.waitFor("Shadows"))
    }

    @Test
    fun shareSendsTheTitleAndDownloadEnqueuesTheChosenLink() {
        val app = openTitle()
        app.click("Share")
        // The last intent the app sent outside itself is taken as the share chooser.
        val chooser = app.outside.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent in EXTRA_INTENT, and that intent's EXTRA_TEXT
        // must carry both the title's name and its id.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.contains("بندر سرد") && shared.contains("m101"))

        // The permissions are granted before the tap so that Download leads straight to the sheet
        // of links.
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        app.click("Download")
        // The sheet offers the title's links.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("480", "720", "1080")))
        app.click("detail_download_link_0")
        app.settle()
        val downloads = shadowOf(app.activity.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        // The request's id is not known here, so ids 0 to 9 are tried and the first stored request
        // is taken; firstNotNullOf throws if none holds one.
        val request = (0L..9L).firstNotNullOf { downloads.getRequest(it) }
        assertTrue(shadowOf(request).uri.toString(), shadowOf(request).uri.toString().contains("media/m101_"))
    }

    @Test
    fun guestsWishListTapOpensTheLogin() {
        val app = openTitle()
        app.click("detail_wishlist")
        assertTrue(app.activity.javaClass.name, app.activity is LoginActivity)
    }

    @Test
    fun titleWatchedLongEnoughAsksForARating() {
        // The player's part: 40 of 104 minutes of the title watched leave its rating prompt pending.
        koin.get<PlayerScreenViewModel> { parametersOf("m101", "Cold Harbor") }.onIntent(OnStop("m101", 2_400_000, 6_240_000, false,
            null, null, null, "Cold Harbor", "http://127.0.0.1/media/m101.m3u8", null, "", "movie", null, null, null, "", "", ""))
        // The stop reports 2,400,000 of 6,240,000 ms, about 38% of the title. The test waits for
        // the row's ratingPromptPending flag before it opens the page, so the page reads the flag
        // already set.
        val dao = koin.get<WatchTimeDao>()
        awaitValue { runBlocking { dao.getWatchTime("m101") }?.takeIf { it.ratingPromptPending } }
        val app = openTitle()
        assertTrue(app.texts().toString(), app.waitFor("Tell us what you think"))
        app.click("Later")
        // "Later" must clear the pending flag without marking the title as rated.
        awaitValue { runBlocking { dao.getWatchTime("m101") }?.takeIf { !it.ratingPromptPending && !it.hasRated } }
        assertTrue(app.texts().toString(), app.texts().none { it.startsWith("Tell us what you think") })
    }

    @Test
    fun completedWatchAsksForARateAndComment() {
        logIn("09121230001")
        // The row's first two times are equal (6,240,000 ms), as for a watch run to its end, which
        // brings up the rate-and-comment prompt.
        runBlocking { koin.get<WatchTimeDao>().upsert(WatchTime("m101", 6_240_000, 6_240_000, true, 0, false, false)) }
        val app = openTitle()
        assertTrue(app.texts().toString(), app.waitFor("فیلم چطور بود؟"))
        app.type("نظرتان را بنویسید ...", "دیدنی بود")
        app.click("ثبت نظر")
        // The log line names the title id and the number passed to logIn, so the comment went out
        // under that user.
        assertEquals("Comment on m101 by 09121230001: دیدنی بود", awaitValue { BackendStub.log.lastOrNull { it.startsWith("Comment") } })
    }

    @Test
    fun commentPostedOnThePageShowsInReviewsThatOpenAllComments() {
        logIn("09121230003")
        val app = openTitle()
        app.click("detail_tab_reviews")
        // The scroll brings the comment field into view so it can be typed into.
        app.scroll("detail_content")
        app.type("detail_review_comment_field", "فیلمی آرام")
        app.click("detail_review_comment_send")
        app.scroll("detail_content")
        assertTrue(app.texts().toString(), app.waitFor("فیلمی آرام"))
        app.click("detail_more_comments")
        assertTrue(app.texts().toString(), app.waitFor("نظرات کاربران") && "فیلمی آرام" in app.texts())
        // The comment field can be emptied again.
        app.type("detail_comment_field", "ب")
        // Typing an empty string must clear the field, so the single letter typed before is gone
        // from the screen.
        app.type("detail_comment_field", "")
        assertTrue(app.texts().toString(), "ب" !in app.texts())
    }

    @Test
    fun seriesEpisodesPickASeasonSortAndPlay() {
        logIn("09121230004")
        val app = AppDriver().open(MainActivity::class.java)
        assertTrue(app.waitFor("Series"))
        app.click("Series")
        assertTrue(app.waitFor("خانه شماره هفت"))
        app.click("خانه شماره هفت")
        assertTrue(app.waitFor("House Number Seven"))
        app.click("detail_season_picker")
        app.click("detail_season_1")
        app.click("detail_sort_toggle")
        app.click("detail_sort_descending")
        val texts = app.texts()
        // indexOf gives -1 when a text is missing, so this range check passes only when episode 2
        // is present and comes before episode 1, as the descending sort requires.
        assertTrue(texts.toString(), "فصل ۲" in texts && texts.indexOf("قسمت 2") in 0 until texts.indexOf("قسمت 1"))
        val uri = playedUri(app, "detail_episode_play_s201-2-2")
        assertTrue(uri, "s201-2-2" in uri)
    }

    /** Clicks [key], which opens the player, and gives the link of the media item it plays. */
    private fun playedUri(app: AppDriver, key: String): String {
        app.click(key)
        // The wait gives the player activity time to start.
        app.settle(3000)
        assertTrue(app.activity.javaClass.name, app.activity is PlayerActivity)
        // The pre-roll ad plays first, or its 10 s timeout passes; then the title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val player = playerView(app.activity.window.decorView)!!.player!!
        // awaitValue polls until the player has a current item, and localConfiguration!! requires
        // that item to carry a link.
        return awaitValue { player.currentMediaItem }.localConfiguration!!.uri.toString()
    }

    @Test
    fun episodesShowTheirWatchedProgress() {
        // 1,200,000 of 2,400,000 ms watched is the 0.5 progress that the test expects for this
        // episode.
        runBlocking { koin.get<WatchTimeDao>().upsert(WatchTime("s201-1-2", 1_200_000, 2_400_000, false, 0, false, false)) }
        val page = koin.get<MovieDetailViewModel> { parametersOf("s201", false, ReportOpenFrom.Homepage, "", 0) }
        // Each safe cast yields null until the page's content is an ItemsResult holding an
        // EpisodeList; takeIf keeps the wait going while the progress is still zero.
        val progress = awaitValue {
            ((page.state.value.contentState.state as? ItemsResult)?.items?.filterIsInstance<EpisodeList>()?.firstOrNull())
                ?.data?.seasons?.flatMap { it.episodes }?.firstOrNull { it.id == "s201-1-2" }?.watchProgress?.takeIf { it > 0f }
        }
        assertEquals(0.5f, progress)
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
    fun issueReportNeedsAnIssueAndADescriptionThenReaches() {
        val app = openTitle()
        app.click("detail_bug_report")
        assertTrue(app.waitFor("صدا مشکل دارد"))
        app.type("detail_report_description", "صدا با تصویر نمی‌خواند")
        app.click("detail_report_submit")
        // An empty issue choice is the first check, even though the description is already long
        // enough.
        assertTrue(app.texts().toString(), app.waitFor("Choose at least one problem"))
        app.click("صدا مشکل دارد")
        // With an issue now chosen, the two-letter text fails the five-character minimum.
        app.type("detail_report_description", "بد")
        app.click("detail_report_submit")
        assertTrue(app.texts().toString(), app.waitFor("Describe the problem in at least five characters"))
        // No report reaches the backend while either check fails.
        assertTrue(BackendStub.log.none { it.startsWith("Issue report") })
        app.type("detail_report_description", "صدا با تصویر نمی‌خواند")
        app.click("detail_report_submit")
        val report = awaitValue { BackendStub.log.lastOrNull { it.startsWith("Issue report") } }
        // No logIn ran in this test, so the report is logged as coming from a guest.
        assertTrue(report, report.startsWith("Issue report on m101 by guest: صدا مشکل دارد / صدا با تصویر"))
    }

    /**
     * A depth-first search that returns the first PlayerView in the tree, or null when there is
     * none.
     */
    private fun playerView(v: View): PlayerView? =
        v as? PlayerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { playerView(g.getChildAt(it)) } }
}
