package com.pelnomex.app.ui_profile

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.MainActivity
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.ui_login.LoginActivity
import com.pelnomex.stubs.BackendStub
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Parental control: an age rating picked on the profile's sheet, confirmed with the code sent for it; a wrong code refused. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ParentalControlJobTest : AppJobTest() {
    @Test
    fun pickedRatingIsSetWithItsCode() {
        val number = "09123334455"
        logIn(number)
        // The device reports a network with internet access, as a connected phone does.
        val connectivity = koin.get<Context>().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val app = AppDriver().open(MainActivity::class.java)
        app.tab(3)
        app.click("کنترل والدین")
        assertTrue(app.texts().toString(), app.waitFor("+12"))
        app.click("+12")
        app.click("Save")
        // The code screen opens for the picked rating.
        assertTrue(app.activity is LoginActivity)
        assertEquals("ParentalControl", app.activity.intent.getStringExtra("type"))
        val code = app.activity.intent.getIntExtra("selectedCode", -1)

        // On the code screen: a wrong code is refused, the code sent for the rating sets it.
        val otp = awaitValue { BackendStub.log.lastOrNull { it.startsWith("Parental OTP for $number: ") } }.substringAfterLast(' ')
        app.type("login_code_field", if (otp == "00000") "11111" else "00000")
        app.click("login_confirm")
        assertTrue(app.texts().toString(), app.waitFor("The code is not valid"))
        app.type("login_code_field", otp)
        app.click("login_confirm")
        awaitValue { BackendStub.log.lastOrNull { it == "Parental control of $number set to +12" } }
        val prefs = koin.get<PelnomexPreferencesImpl>()
        awaitValue { runBlocking { prefs.observeParentalControlCode().first() }.takeIf { it == code } }
    }

    @Test
    fun offlineSheetShowsNoConnectionThenItsRowsOnceOnline() {
        logIn("09123334466")
        val app = AppDriver().open(MainActivity::class.java)
        app.network(false)
        app.tab(3)
        app.click("کنترل والدین")
        assertTrue(app.texts().toString(), app.waitFor("No connection"))
        // Back online, the sheet loads the ratings by itself.
        app.network(true)
        assertTrue(app.texts().toString(), app.waitFor("همه سنین"))
    }
}
