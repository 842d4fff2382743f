package com.pelnomex.app.push

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.profile.event.OnDialogResult
import app.ui.compose2.OnUpdateFilterModel
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.PelnomexApp
import com.pelnomex.app.PelnomexFirebaseService
import com.pelnomex.app.SharedViewModel
import com.pelnomex.app.core.utils.dataStore
import com.pelnomex.app.domains.search.SearchFilterModel
import com.pelnomex.app.ui_profile.screens.profile.ProfileViewModel
import com.pelnomex.stubs.MetrixSdkStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric

/** Events and the user's ids: the app's events reach the SDK's server in stamped parcels; logout deletes the user id. */
class AnalyticsJobTest : AppJobTest() {
    // The SDK and its server's stand-in run in the SDK's job tests (and the start) only (one test a class, see NotificationJobTest).
    init { MetrixSdkStub.startForSdk(); com.pelnomex.app.startSdk() }

    @Test
    fun appEventsTokenAndUserIdsReachTheServer() {
        koin.get<SharedViewModel>().onIntent(OnUpdateFilterModel(SearchFilterModel(ages = listOf("+13", "+16")), true))
        Robolectric.setupService(PelnomexFirebaseService::class.java).onNewToken("fcm-token-1")
        // The next start of a logged-in user gives the SDK the user's number as its ids.
        val context = koin.get<Context>()
        val login = CoroutineScope(Dispatchers.IO).async { context.dataStore.edit { it[booleanPreferencesKey("IsUserLoggedIn")] = true; it[stringPreferencesKey("ProfileMobileNumber")] = "09125550000" } }
        awaitValue { login.takeIf { it.isCompleted } }
        PelnomexApp::class.java.getDeclaredMethod("initializeAnalyticsUserCustomId").apply { isAccessible = true }.invoke(context)

        val filter = awaitServer { MetrixSdkStub.eventsNamed("Discovery-Search-Filter").firstOrNull() }
        assertEquals("+13, +16", filter.fields.getAsJsonObject("attributes").get("age range").asString)
        val device = awaitServer { MetrixSdkStub.devices.values.firstOrNull { it.customUserId != null && it.pushToken != null } }
        assertEquals(listOf("fcm-token-1", "09125550000", "09125550000"), listOf(device.pushToken, device.customUserId, device.phoneNumber))
        // The parcels carry the device's stamps: the server knows one device by its id.
        assertNotEquals("unknown-device", MetrixSdkStub.devices.keys.single())
        // Logout deletes the user id the SDK keeps for the device.
        koin.get<ProfileViewModel>().onIntent(OnDialogResult(true))
        awaitServer { device.takeIf { it.customUserId == null } }
    }
}
