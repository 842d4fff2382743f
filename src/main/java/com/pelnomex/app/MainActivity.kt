/*
 * Sets up the activity on creation: it installs the splash screen, shows only a not-supported
 * message on TV devices, and otherwise runs startup work before setting the Compose main screen.
 * The TV check returns early, so on a TV none of the config fetch, permission request, config
 * watcher or launch counting runs. keepSplash is used by the splash condition and is also passed
 * to MobileMainScreen. onStart handles notification taps on every start: it reads the "uri" extra,
 * removes it so the same tap is not handled twice, reports the open in a coroutine and routes the
 * link.
 */
package com.pelnomex.app

import android.Manifest
import android.app.UiModeManager
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.analytics3.NotificationAnalytics
import app.pelnomex.support.BackgroundExecutorKt
import app.pelnomex.support.ConnectivityUtils
import app.rating.AppLaunchTracker
import app.ui.compose2.ActivityHolder
import app.ui.composables.EventCollector
import app.ui.theme.MessageBannerState
import app.ui.theme2.PelnomexTheme
import com.pelnomex.app.analytics.newMetrica.movieNotification.MovieNotificationReporterRepositoryImpl
import com.pelnomex.app.core.entity.CheckUpdateResult
import com.pelnomex.app.core.utils.dataStore
import com.google.gson.Gson
import com.pelnomex.app.work.GetConfigWork
import com.google.firebase.messaging.FirebaseMessaging
import ir.tapsell.mediation.tpsldd
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext

class MainActivity : AppCompatActivity() {
    companion object {
        /** Read by the reels' click handler and the ad SDK's activity start; neither uses the value. */
        const val DEFAULT_MODE = 0
    }

    /**
     * Koin lazy injections; nothing is resolved until .value is read, which happens in onCreate
     * for the launch tracker and inside the notification coroutine for the analytics tracker.
     */
    val appLaunchTracker: Lazy<AppLaunchTracker> = inject()
    private val featureFlags: Lazy<VideoInfoShowFeatureConfig> = inject()
    private val metrixTraker: Lazy<NotificationAnalytics> = inject()
    val eventBus = MessageBannerState()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; the empty callback means a denial changes nothing here.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // The splash stays up only while this is true; it starts false, so the splash is released
        // unless something sets it to true.
        val keepSplash = mutableStateOf(false)
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen().apply {
            setKeepOnScreenCondition { keepSplash.value }
            // Removing the view directly skips any exit animation.
            setOnExitAnimationListener { splashScreenView -> splashScreenView.remove() }
        }

        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        // MainViewModel fetches the signed-in user's profile as it is created.
        getViewModel<MainViewModel>()

        val packageManager = packageManager
        val hasLeanback = packageManager.hasSystemFeature("android.software.leanback")
        val hasTelevision = packageManager.hasSystemFeature("android.hardware.type.television")
        // Either signal alone is enough, so a device reporting leanback but not in TV UI mode is
        // still treated as a TV.
        val isTvFeature = hasLeanback || hasTelevision

        val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        val isTvUiMode = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

        if (isTvFeature || isTvUiMode) {
            setContent { TvNotSupportedScreen() }
            return
        }

        // A plain one-time request, not unique work, so each onCreate, including a recreation,
        // enqueues another run.
        val workRequest = OneTimeWorkRequestBuilder<GetConfigWork>().build()
        WorkManager.getInstance(this).enqueue(workRequest)

        Log.d("MainActivity", "onCreate: MainActivity started")

        val pipSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        Log.d("MainActivity", "onCreate: PiP support available: $pipSupported")

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        FirebaseMessaging.getInstance().token.addOnCompleteListener { }

        BackgroundExecutorKt.execute(tpsldd(ActivityHolder(this)))
        // Passing the activity as the LifecycleOwner ties the listener to its lifecycle, so it is
        // removed when the activity is destroyed.
        supportFragmentManager.setFragmentResultListener(
            "update_dialog_store_not_found",
            this,
            ActivityHolder(this)
        )

        // Runs while the activity's lifecycle scope lives. Each new CONFIG_KEY value, null
        // when absent, is logged and handed to the update check (EventCollector kind 3); the store
        // emits on a change of any key, so an unchanged config is not offered again.
        lifecycleScope.launch {
            val configKey = stringPreferencesKey("CONFIG_KEY")
            this@MainActivity.dataStore.data.map { it[configKey] }.distinctUntilChanged()
                .collect { value ->
                    Log.d("MainActivity", "Config changed: $value")
                    // A null value is passed through as null instead of being parsed; any other
                    // string goes through Gson into CheckUpdateResult.
                    EventCollector(this@MainActivity, 3).emit(value?.let { Gson().fromJson(it, CheckUpdateResult::class.java) })
                }
        }

        // Ask for a rating on the third launch, unless the user has already rated
        val launchTracker = appLaunchTracker.value
        val launchPreferences = launchTracker.preferences
        if (!launchPreferences.prefs.getBoolean("is_rated", false)) {
            // Example: a stored count of 2 becomes 3 on this launch and triggers the request; on
            // the next launch it becomes 4 and no longer matches, so the prompt is asked at most
            // once per count.
            launchPreferences.writeInt("app_launch_count", launchPreferences.readInt("app_launch_count") + 1)
            if (launchPreferences.readInt("app_launch_count") == 3) {
                // If no callback is set, the count still increments but nothing is shown.
                launchTracker.onRateRequested?.invoke()
            }
        }

        // Receives the activity and the splash flag created above.
        setContent { MobileMainScreen(this, keepSplash) }
    }

    /**
     * Runs on every return to the foreground, not only after onCreate, so the same intent can be
     * seen many times.
     */
    override fun onStart() {
        super.onStart()
        if (intent == null) return
        if (intent.extras != null) {
            val deeplinkPayload = intent.extras!!
            try {
                val movieReporter = GlobalContext.get().get<MovieNotificationReporterRepositoryImpl>()
                val deeplinkTarget = deeplinkPayload.getString("uri")
                // A missing or empty link returns before any reporting or routing.
                if (deeplinkTarget.isNullOrEmpty()) return
                // Removing the extra is what stops a later onStart from handling the same
                // notification again.
                intent.removeExtra("uri")
                val isAppDeeplink = deeplinkTarget.startsWith("pelnomex://")
                // Missing fields become empty strings so the tracker always receives non-null
                // values.
                val notificationPayloadId = deeplinkPayload.getString("notification_id") ?: ""
                val notificationPayloadType = deeplinkPayload.getString("notification_type") ?: ""
                val notificationTargetId = deeplinkPayload.getString("content_id") ?: ""
                val notificationTargetTitle = deeplinkPayload.getString("content_title") ?: ""
                val notificationTargetType = deeplinkPayload.getString("content_type") ?: ""
                // Both reports run in the lifecycle scope, so they are cancelled if the activity
                // is destroyed; separate try blocks let the analytics call run even when the first
                // report fails.
                lifecycleScope.launch {
                    try {
                        movieReporter.reportMovieOpenedFromNotification(deeplinkTarget)
                    } catch (exception: Exception) {
                        Log.e(
                            "Deeplink Bundle",
                            "Error reporting notification open: ${exception.message}",
                            exception
                        )
                    }

                    try {
                        metrixTraker.value.trackNotificationOpen(
                            notificationPayloadId,
                            notificationPayloadType,
                            notificationTargetId,
                            notificationTargetTitle,
                            notificationTargetType,
                            deeplinkTarget
                        )
                    } catch (exception: Exception) {
                        Log.e(
                            "Deeplink Bundle",
                            "Error reporting metrix notification open: ${exception.message}",
                            exception
                        )
                    }
                }

                // Called right away, without waiting for the reports launched above.
                ConnectivityUtils.handleDeeplink(this, deeplinkTarget)
            } catch (exception: Exception) {
                // Covers failures such as Koin not resolving the reporter or routing throwing;
                // errors inside the coroutine are caught there instead.
                Log.e("Deeplink Bundle", "Error handling deeplink bundle: ${exception.message}", exception)
            }
        } else {
            val deeplinkData = intent?.data
        }
    }

    /**
     * Shown instead of the main screen on TV devices: a centered message on the theme background.
     */
    @Composable
    fun TvNotSupportedScreen() {
        PelnomexTheme {
            Box(
                modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "اپلیکیشن Vistio در حال حاضر پشتیبانی نمی‌شود.",
                    style = MaterialTheme.typography.headlineSmall,
                    color = MaterialTheme.colorScheme.onBackground
                )
            }
        }
    }
}
