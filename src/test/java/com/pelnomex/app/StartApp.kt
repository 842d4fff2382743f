package com.pelnomex.app

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.graphics.Bitmap
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.internal.MlKitInitProvider
import com.pelnomex.app.tvlogin.screens.mainScreen.MainLoginViewModel
import com.pelnomex.stubs.BackendStub
import com.pelnomex.stubs.BarcodeScannerStub
import com.pelnomex.stubs.CameraStub
import org.koin.core.context.GlobalContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the app as its host runs it, driven by a script (mvn -q test -Pstart -Dapp.script='…').
 * Steps, separated by ';':
 *   click:<text or tag>   tab:<0-3> (the bottom bar's tabs)   type:<text or tag>=<value>   back   wait:<ms>   expect:<text>
 *   shot:<name> (PNG under target/screenshots)   texts (prints what the screen shows)
 *   code:<text or tag> (types the last one-time code the backend stand-in sent, login or parental)   longclick:<text or tag>
 *   scroll:<text or tag>[=<pixels>] (scrolls that list or grid, to its end by default; a negative count scrolls back)
 *   tvscan (the camera films the QR code of a TV beside the phone until that TV is logged in)
 *   ads (prints what the ad mediation stand-in received)   topics (prints the FCM topic subscriptions waiting for Firebase's server)   otp (prints the last one-time code the backend stand-in sent)   sdk (prints what the push and analytics SDK's stand-in took)   sms:<message> (SMS Retriever delivers it)
 *   push:<key>=<value>,… (FCM hands the app's messaging service that data; title and body are its notification)   opennotification
 *   offline, online (the device loses and regains its network)   deny:<permission> (the user denies it, e.g. deny:CAMERA)   asked (prints the permission the app asked for since the last asked)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w411dp-h891dp-xhdpi",
    shadows = [CameraStub.ShadowProviderCompanion::class, CameraStub.ShadowProvider::class, BarcodeScannerStub::class],
)
class StartApp {
    private var lastAsked: Any? = null

    @Test
    fun run() {
        val script = System.getProperty("app.script").orEmpty().ifBlank { "wait:3000;texts;shot:home" }
        val app = AppDriver()
        // The host's part: ML Kit's init provider starts with the process, and the user allows the camera.
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.pelnomex.app.mlkitinitprovider")
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        app.start()
        println("StartApp: ${app.activity.javaClass.name} in ${app.activity.application.javaClass.name}; script: $script")
        try {
            for (step in script.split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
                val op = step.substringBefore(':')
                val arg = step.substringAfter(':', "")
                when (op) {
                    "click" -> app.click(arg)
                    "tab" -> app.tab(arg.toInt())
                    "type" -> app.type(arg.substringBefore('='), arg.substringAfter('='))
                    "code" -> app.type(arg, BackendStub.log.last { "OTP for " in it }.substringAfterLast(' '))
                    "longclick" -> app.longClick(arg)
                    "tap" -> app.tap(arg)
                    "scroll" -> app.scroll(arg.substringBefore('='), arg.substringAfter('=', "100000").toFloat())
                    "offline" -> app.network(false)
                    "online" -> app.network(true)
                    "deny" -> shadowOf(ApplicationProvider.getApplicationContext<Application>()).denyPermissions("android.permission.$arg")
                    "asked" -> shadowOf(app.activity).lastRequestedPermission.let { request ->
                        println("StartApp: asked: ${request?.takeIf { it !== lastAsked }?.requestedPermissions?.toList() ?: "nothing new"}")
                        lastAsked = request
                    }
                    "tvscan" -> scanTv(app)
                    "back" -> app.back()
                    "wait" -> app.settle(arg.toLong())
                    "expect" -> check(app.waitFor(arg)) { "\"$arg\" is not on screen: ${app.texts()}" }
                    "shot" -> println("StartApp: screenshot ${app.screenshot(arg)}")
                    "texts" -> println("StartApp: on screen (${app.activity.javaClass.simpleName}): ${app.texts()}")
                    "ads" -> println("StartApp: ad mediation stand-in: ${com.pelnomex.stubs.MediationStub.log}")
                    "topics" -> println("StartApp: FCM topic operations: ${fcmTopicOperations()}")
                    "sdk" -> println("StartApp: SDK stand-in: ${com.pelnomex.stubs.MetrixSdkStub.log}")
                    "otp" -> println("StartApp: ${BackendStub.log.lastOrNull { it.startsWith("OTP") }}")
                    "sms" -> {
                        val extras = Bundle().apply {
                            putParcelable("com.google.android.gms.auth.api.phone.EXTRA_STATUS", com.google.android.gms.common.api.Status.RESULT_SUCCESS)
                            putString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", arg)
                        }
                        app.activity.sendBroadcast(Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED").putExtras(extras))
                        app.settle()
                    }
                    "push" -> {
                        val data = arg.split(Regex(",(?=[\\w.]+=)")).filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }
                        deliverPush(data)
                        app.settle()
                    }
                    "opennotification" -> {
                        val context = ApplicationProvider.getApplicationContext<Context>()
                        val manager = context.getSystemService(NotificationManager::class.java)
                        val posted = shadowOf(manager).allNotifications.last()
                        val intent = shadowOf(posted.contentIntent).savedIntent
                        app.activity.startActivity(intent)
                        app.settle()
                    }
                    else -> error("unknown step $step")
                }
                println("StartApp: done $step")
            }
        } finally {
            app.stop()
        }
    }

    /** A TV beside the phone shows its login QR code; the phone's camera (on the scanner) films it until the TV is logged in. */
    private fun scanTv(app: AppDriver) {
        val tv = GlobalContext.get().get<MainLoginViewModel>()
        var screen: Bitmap? = null
        while (screen == null) { app.settle(200); screen = tv.state.value.qrBitmap }
        val code = tv.state.value.code
        val filmed = ArrayList<CameraStub.Frame>()
        val end = System.currentTimeMillis() + 20_000
        while (BackendStub.log.none { it.startsWith("TV code $code bound") } && System.currentTimeMillis() < end) {
            if (filmed.all { it.isClosed }) filmed += CameraStub.film(screen)
            app.settle(100)
        }
        println("StartApp: tvscan: ${BackendStub.log.lastOrNull { it.startsWith("TV code $code") } ?: "code $code was not sent"}")
    }

    /** FCM's part: hands the app's messaging service a message with [data]. */
    private fun deliverPush(data: Map<String, String>) {
        @Suppress("UNCHECKED_CAST")
        val serviceClass = Class.forName("com.pelnomex.app.PelnomexFirebaseService") as Class<Service>
        val service = Robolectric.setupService(serviceClass) as com.google.firebase.messaging.FirebaseMessagingService
        // title and body are the message's notification part, which FCM sends as gcm.n.* keys.
        val wire = data.mapKeys { (k, _) -> if (k == "title" || k == "body") "gcm.n.$k" else k } +
            (if ("title" in data || "body" in data) mapOf("gcm.n.e" to "1") else emptyMap())
        val message = com.google.firebase.messaging.RemoteMessage.Builder("pelnomex@fcm.googleapis.com").setData(wire).build()
        service.onMessageReceived(message)
    }
}
