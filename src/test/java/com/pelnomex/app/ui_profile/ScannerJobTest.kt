package com.pelnomex.app.ui_profile

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.MainActivity
import com.pelnomex.app.tvlogin.screens.mainScreen.MainLoginViewModel
import com.pelnomex.stubs.BackendStub
import com.pelnomex.stubs.BarcodeScannerStub
import com.pelnomex.stubs.CameraStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.google.mlkit.common.internal.MlKitInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The phone's scanner, from the profile tab: the camera films the TV's QR code, and the TV logs in; a denied camera is asked for again. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w411dp-h891dp-xhdpi",
    shadows = [CameraStub.ShadowProviderCompanion::class, CameraStub.ShadowProvider::class, BarcodeScannerStub::class],
)
class ScannerJobTest : AppJobTest() {
    @Test
    fun filmingTheTvsCodeLogsTheTvIn() {
        logIn("09124447700")
        val tv = koin.get<MainLoginViewModel>()
        val tvScreen = awaitValue { tv.state.value.qrBitmap }
        val code = tv.state.value.code
        // The host's part: ML Kit's init provider (from the manifest) starts as the system would start it.
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.pelnomex.app.mlkitinitprovider")
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val app = AppDriver().open(MainActivity::class.java)
        app.nodes().last { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }.config[SemanticsActions.OnClick].action!!.invoke()
        app.settle()
        app.click("لاگین در تلویزیون")

        // A frame with no code in it: the analyzer closes it, nothing is sent, the TV waits.
        val blank = CameraStub.film(Bitmap.createBitmap(400, 400, Bitmap.Config.RGB_565).apply { eraseColor(Color.WHITE) })
        assertEquals(1, blank.size)
        awaitValue { blank.single().isClosed.takeIf { it } }
        app.settle(500)
        assertTrue(BackendStub.log.none { it.startsWith("TV code") })

        // The TV's screen stays before the lens: as a camera does, it hands a new frame once the analyzer closed the last.
        val filmed = ArrayList<CameraStub.Frame>()
        awaitValue {
            if (filmed.all { it.isClosed }) filmed += CameraStub.film(tvScreen)
            BackendStub.log.lastOrNull { it == "TV code $code bound to 09124447700" }
        }
        awaitValue { filmed.all { it.isClosed }.takeIf { it } }
        assertEquals(1, BackendStub.log.count { it.startsWith("TV code") })
        // The phone's session leaves the shared preferences; the TV's poll writes its own.
        val prefs = koin.get<AppPreferences>()
        val phoneToken = prefs.prefs.getString("user_token", null)!!
        prefs.prefs.edit().remove("user_token").commit()
        assertNotEquals(phoneToken, awaitValue { prefs.prefs.getString("user_token", null) })
    }

    @Test
    fun deniedCameraShowsWhyAndAsksForItAgain() {
        logIn("09124447701")
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).denyPermissions(Manifest.permission.CAMERA)
        val app = AppDriver().open(MainActivity::class.java)
        app.tab(3)
        app.click("لاگین در تلویزیون")
        assertTrue(app.texts().toString(), app.waitFor("برای استفاده از این بخش اجازه استفاده از دوربین مورد نیاز است."))
        // The bottom panel stays with its instruction, for typing the TV's code.
        assertTrue(app.texts().contains("کد نمایش داده شده در تلویزیون را وارد کنید"))
        val asked = shadowOf(app.activity).lastRequestedPermission
        app.click("اجازه دسترسی")
        val again = shadowOf(app.activity).lastRequestedPermission
        assertTrue(again !== asked && again.requestedPermissions.contentEquals(arrayOf(Manifest.permission.CAMERA)))
    }
}
