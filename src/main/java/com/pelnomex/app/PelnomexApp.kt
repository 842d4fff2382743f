/*
 * Sets up crash reporting, analytics, push topics, WorkManager and the Koin dependency graph when
 * the process starts, then launches background coroutines that read and write stored preferences.
 * The order in onCreate matters because the three private helpers resolve their dependencies with
 * inject(), which works only after startKoin has run. Each helper runs in GlobalScope, so its work
 * is not tied to any screen and continues until the process ends.
 */
package com.pelnomex.app

import app.logging.Logger
import app.work.AppWorkerFactory
import android.app.Application
import androidx.work.Configuration
import com.pelnomex.app.api_pelnomex.PelnomexRetrofitEventBus
import com.pelnomex.app.core.utils.AppVersionStore
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.sentry.android.core.SentryAndroid
import ir.dorravo.analytics.MetrixAnalytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

class PelnomexApp : Application() , Configuration.Provider {

    /**
     * Both modules are built when the application object is constructed and are registered
     * together in startKoin, so a definition used by the helpers below must appear in one of them.
     */
    private val coreModule = module {
        appModule()
        initializeStorage()
        metricsUseCasesModule()
        palApiModule()
        viewModelsModule()
        pushManager()
        pushConnectionManager()
        pushTopicManager()
        pushUseCasesModule()
        pushRepositoryModule()
        pushModule()

        useCasesModule()
    }

    private val featureModule = module {
        loginModule()
        authNavigationModule()

        shopModule()
        shopNavigationModule()

        maskSaleModule()
        invoiceModule()
        maskSaleNavigationModule()

    }


    /**
     * Each read builds a new Configuration, so WorkManager creates its workers through
     * AppWorkerFactory.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(AppWorkerFactory())
            .build()


    override fun onCreate() {
        super.onCreate()
        // The options that StartupHandler's Sentry configuration sets (that dispatcher is not built).
        SentryAndroid.init(this) { options ->
            options.environment = "myket"
            options.release = "com.pelnomex.app@" + "2.12.0 MK".replace(' ', '-') + "+44"
            options.isAttachViewHierarchy = false
            options.setTag("surface", "mobile")
        }

        val config = AppMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_api_key)).build()
        AppMetrica.activate(applicationContext, config)
        AppMetrica.enableActivityAutoTracking(this)

        FirebaseApp.initializeApp(this)
        // Once the token task completes, whatever its outcome, the token is subscribed to the
        // topics of all users and of this version (StartupHandler kind 10).
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            FirebaseMessaging.getInstance().subscribeToTopic("public")
            FirebaseMessaging.getInstance().subscribeToTopic("v44")
        }


        // This must come before the helper calls below, because their inject() delegates resolve
        // through this started context.
        startKoin {
            androidContext(this@PelnomexApp)
            modules(coreModule, featureModule)
        }


        initializeAnalyticsUserCustomId()

        // The catch covers only setting up and launching the coroutine; an exception thrown later
        // while collecting is not caught here.
        try {
            handleLogoutOnUnauthorized()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        initializeAppVersion()
    }


    private fun handleLogoutOnUnauthorized() {
        val sessionStore: Lazy<SessionManager> = inject()
        val tokenStore: Lazy<PelnomexPreferencesImpl> = inject()
        // Each event from the bus clears the logged-in flag and then logs out; collect never
        // returns, so this coroutine lasts for the life of the process.
        GlobalScope.launch {
            PelnomexRetrofitEventBus
                .subscribe()
                .consumeAsFlow()
                .collect {
                    tokenStore.value.saveBoolean("IsUserLoggedIn", false)
                    sessionStore.value.logout()
                }
        }
    }

    private fun initializeAppVersion() {
        val appVersionStore: Lazy<AppVersionStore> = inject()
        GlobalScope.launch {
            val store = appVersionStore.value
            // These are the same version values that appear in the Sentry release and the "v44"
            // topic.
            store.preferences.saveInt("AppVersionCode", 44)
            store.preferences.saveString("AppVersionName", "2.12.0 MK")
            store.setIsDebug()
            Logger.Default.debug()
        }
    }

    private fun initializeAnalyticsUserCustomId() {
        val tokenStore: Lazy<PelnomexPreferencesImpl> = inject()
        GlobalScope.launch {
            // The outer runCatching also hides failures while reading preferences, leaving the
            // flag unset so the check runs again on the next launch; likewise a user who is logged
            // out, or has a null or empty phone, is checked again next time.
            runCatching {
                val store = tokenStore.value
                if (!store.observeValue("AnalyticsUserCustomIdInitializedForMetrix").first()) {
                    val isLoggedIn = store.observeValue("IsUserLoggedIn").first()
                    if (isLoggedIn) {
                        val phone = store.observeString("ProfileMobileNumber").first() ?: ""
                        if (phone.isNotEmpty()) {
                            runCatching {
                                MetrixAnalytics.User.setPhoneNumber(phone)
                                MetrixAnalytics.User.setUserCustomId(phone)
                            }.onFailure { Logger.Default.error() }
                            // The flag is stored even when Metrix rejected the values, so this runs only once
                            store.saveBoolean("AnalyticsUserCustomIdInitializedForMetrix", true)
                        }
                    }
                }
            }
        }
    }

}
