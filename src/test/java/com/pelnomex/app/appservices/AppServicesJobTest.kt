package com.pelnomex.app.appservices

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.gson.Gson
import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.MainActivity
import com.pelnomex.app.PelnomexFirebaseService
import com.pelnomex.app.R
import com.pelnomex.app.fcmTopicOperations
import com.pelnomex.app.core.entity.CheckUpdateResult
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.core.utils.dataStore
import com.pelnomex.app.work.GetConfigWork
import com.pelnomex.stubs.BackendStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The app's services at launch: remote config and the update it offers, notification permission and push token, the rating prompt, product events, crash reports. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppServicesJobTest : AppJobTest() {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val prefs get() = context.getSharedPreferences("PelnomexPref", Context.MODE_PRIVATE)

    /**
     * The host's part: the app runs in its default process, where WorkManager runs work at once. WorkManager keeps
     * its instance in statics, which outlive the app between tests: this app builds its own.
     */
    @Before
    fun freshWorkManager() {
        context.applicationInfo.processName = context.packageName
        ShadowApplication.setProcessName(context.packageName)
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
    }

    private fun configWork(state: WorkInfo.State) = awaitValue {
        WorkManager.getInstance(context).getWorkInfosByTag(GetConfigWork::class.java.name).get().firstOrNull { it.state == state }
    }

    private fun storedConfig() = runBlocking { context.dataStore.data.first()[stringPreferencesKey("CONFIG_KEY")] }

    @Test
    fun launchFetchesTheStoresConfigAndKeepsIt() {
        AppDriver().open(MainActivity::class.java)
        configWork(WorkInfo.State.SUCCEEDED)
        // The stand-in answers from its versions for the MYKET store and the app's version 44.
        val config = Gson().fromJson(storedConfig(), CheckUpdateResult::class.java)
        assertEquals(46, config.lastPublishedVersion)
        assertEquals(40, config.minForceVersion)
        assertEquals("نسخه جدید برنامه منتشر شده است.", config.message)
        assertEquals(config, CheckUpdateResult.defaultInstance)
    }

    @Test
    fun failedConfigRequestStoresNothing() {
        BackendStub.stop()
        AppDriver().open(MainActivity::class.java)
        configWork(WorkInfo.State.FAILED)
        assertNull(storedConfig())
    }

    @Test
    fun newerStoreVersionOffersAnUpdateThatOpensTheStore() {
        val app = AppDriver().open(MainActivity::class.java)
        configWork(WorkInfo.State.SUCCEEDED)
        // The store has 46 and asks for 40 at least: the app's 44 may update, or not.
        assertTrue(app.texts().toString(), app.waitFor("Cancel"))
        app.click("Update")
        assertEquals("https://myket.ir/app/com.pelnomex.app", app.outside.last().dataString)
    }

    @Test
    fun cancelledUpdateIsNotOfferedAgainForTheSameConfig() {
        val app = AppDriver().open(MainActivity::class.java)
        configWork(WorkInfo.State.SUCCEEDED)
        assertTrue(app.waitFor("Cancel"))
        app.click("Cancel")
        // Screens and the login write their own keys to the same store; the config is unchanged, so nothing is offered again.
        val write = CoroutineScope(Dispatchers.IO).async { koin.get<PelnomexPreferencesImpl>().saveString("ProfileFullName", "Sara") }
        awaitValue { write.takeIf { it.isCompleted } }
        assertFalse(app.waitFor("Cancel", 3000))
    }

    @Test
    fun forcedUpdateWithNoStoreAppSaysSo() {
        BackendStub.stop()
        val app = AppDriver().open(MainActivity::class.java)
        configWork(WorkInfo.State.FAILED)
        // A config whose minimum is above the app's 44 forces the update: no Cancel.
        val forced = CoroutineScope(Dispatchers.IO).async {
            context.dataStore.edit { it[stringPreferencesKey("CONFIG_KEY")] = Gson().toJson(CheckUpdateResult(lastPublishedVersion = 46, minForceVersion = 45)) }
        }
        awaitValue { forced.takeIf { it.isCompleted } }
        assertTrue(app.waitFor("Update"))
        assertFalse("Cancel" in app.texts())
        shadowOf(context as Application).checkActivities(true)
        app.click("Update")
        assertEquals(context.getString(R.string.store_not_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun notificationPermissionIsAskedAndTheTokenSubscribesToItsTopics() {
        val app = AppDriver().open(MainActivity::class.java)
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(app.activity).lastRequestedPermission.requestedPermissions)
        // Once the token task completed, the start subscribed the token to all users' topic and this version's;
        // Firebase queues the subscriptions in its own store until its server takes them.
        // (The store outlives an app in one test process: earlier starts' operations may stand before.)
        val queued = awaitValue { fcmTopicOperations().takeIf { it.takeLast(2) == listOf("S!public", "S!v44") } }.size
        // FCM's part: the app's messaging service gets a new token, which it subscribes to all users' topic.
        Robolectric.setupService(PelnomexFirebaseService::class.java).onNewToken("fcm-token-1")
        awaitValue { fcmTopicOperations().takeIf { it.size == queued + 1 && it.last() == "S!public" } }
        // The push SDK's registrar hands the token to its analytics module.
        assertTrue(ShadowLog.getLogsForTag("Metrix").any { "Analytics Registration done" in it.msg })
    }

    @Test
    fun thirdLaunchAsksForARatingThatOpensTheStore() {
        prefs.edit().putInt("app_launch_count", 2).commit()
        val app = AppDriver().open(MainActivity::class.java)
        assertTrue(app.texts().toString(), app.waitFor("Tell us what you think of Pelnomex"))
        app.click("Rating")
        assertEquals("myket://comment?id=YOUR_APP_ID", app.outside.last().dataString)
        assertTrue(prefs.getBoolean("is_rated", false))
        assertEquals(3, prefs.getInt("app_launch_count", 0))
    }

    @Test
    fun ratingWithNoStoreAppShowsAnError() {
        prefs.edit().putInt("app_launch_count", 2).commit()
        val app = AppDriver().open(MainActivity::class.java)
        assertTrue(app.waitFor("Tell us what you think of Pelnomex"))
        // No store app and no browser take the store's links.
        shadowOf(context as Application).checkActivities(true)
        app.click("Rating")
        assertTrue(app.texts().toString(), app.waitFor("The link could not be opened"))
        assertFalse(app.texts().any { "Tell us what you think" in it })
    }

    @Test
    fun aCrashIsKeptOnTheDeviceWithTheReleaseAndTheScreensVisited() {
        openTitle()
        // A thread of the app dies; the crash store (a closed port here) can't be reached.
        Thread { throw IllegalStateException("crash-1") }.apply { start(); join() }
        val report = awaitValue { File(context.cacheDir, "sentry").walk().filter { it.isFile }.map { it.readText() }.firstOrNull { "crash-1" in it } }
        listOf("\"environment\":\"myket\"", "\"release\":\"com.pelnomex.app@2.12.0-MK+44\"", "\"surface\":\"mobile\"", "\"category\":\"navigation\"")
            .forEach { assertTrue(it, it in report) }
    }

    @Test
    fun homeClickIsReportedToAppMetrica() {
        val app = AppDriver().open(MainActivity::class.java)
        assertTrue(app.waitFor("بندر سرد"))
        app.click("بندر سرد")
        val reported = awaitValue { ShadowLog.getLogsForTag("Analytics").firstOrNull { "action: homeMobile" in it.msg && "click_movie" in it.msg } }
        assertTrue(reported.msg, "movie_title=بندر سرد" in reported.msg)
    }
}
