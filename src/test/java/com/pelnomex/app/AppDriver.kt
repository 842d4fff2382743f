package com.pelnomex.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import com.pelnomex.stubs.BackendStub
import com.pelnomex.stubs.MediationStub
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * Drives the app as its host does: Robolectric creates PelnomexApp from the manifest and launches
 * MainActivity; the stand-ins from stubs/ answer the network. Reads and acts on the Compose
 * semantics tree (texts, test tags, click and text actions) of the current activity.
 */
class AppDriver {
    lateinit var controller: ActivityController<out Activity>
    private val stack = ArrayList<ActivityController<out Activity>>()
    val activity: Activity get() = stack.last().get()

    init { opened += this }

    companion object {
        /** The drivers of the running test, closed when it ends ([AppJobTest.stopApp]). */
        val opened = ArrayList<AppDriver>()
    }

    /** Intents the app started that no activity of the app takes (a store page, a share sheet). */
    val outside = ArrayList<android.content.Intent>()

    /** Set by [start]: the device's network reaches the ad SDK's tasks while the app settles. */
    private var online = false
    private var onlineBefore = false

    fun start(): AppDriver {
        BackendStub.startForApp()
        MediationStub.startForApp()
        com.pelnomex.stubs.MetrixSdkStub.startForSdk(); startSdk()
        // The host's part of the ad SDK's start (its provider, process and network); the start only, once a process.
        com.pelnomex.app.ads.AdSdkHost.start(androidx.test.core.app.ApplicationProvider.getApplicationContext()).also { online = true }
        @Suppress("UNCHECKED_CAST")
        val main = Class.forName("com.pelnomex.app.MainActivity") as Class<Activity>
        controller = Robolectric.buildActivity(main).setup()
        stack += controller
        settle()
        return this
    }

    /** Launches [activity] (with [intent]) as the host does when the app starts it (the backend already runs). */
    fun open(activity: Class<out Activity>, intent: android.content.Intent? = null): AppDriver {
        controller = Robolectric.buildActivity(activity, intent).setup()
        stack += controller
        settle()
        return this
    }

    fun stop() {
        close()
        stopKoin()
        BackendStub.stop()
    }

    /** Closes the activities, as the device does when the app leaves: their compositions and effects end. */
    fun close() {
        stack.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        stack.clear()
    }

    /** The device loses ([up] false) or regains its network: the backend stand-in is out of reach meanwhile, and the network callbacks hear of it. */
    fun network(up: Boolean) {
        val connectivity = activity.getSystemService(android.net.ConnectivityManager::class.java)!!
        if (up) BackendStub.reachable() else BackendStub.unreachable()
        if (up) online = onlineBefore else { onlineBefore = online; online = false }
        shadowOf(connectivity).networkCallbacks.toList().forEach { if (up) it.onAvailable(connectivity.activeNetwork!!) else it.onLost(connectivity.activeNetwork!!) }
        settle()
    }

    /** Lets the main looper, the frames and the background work run until the screen is still. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            if (online) com.pelnomex.app.ads.AdSdkHost.online(activity)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The host's part: an app activity that was started is launched, a finished one closes.
        val next = shadowOf(activity).nextStartedActivity
        if (next != null) {
            // An implicit intent that an activity of the app takes (a deep link) opens that activity.
            val component = next.component?.className
                ?: activity.packageManager.resolveActivity(next, 0)?.activityInfo?.takeIf { it.packageName == activity.packageName }?.name
            val target = component?.let { runCatching { Class.forName(it) }.getOrNull() }
            if (target != null && Activity::class.java.isAssignableFrom(target)) {
                @Suppress("UNCHECKED_CAST")
                stack += Robolectric.buildActivity(target as Class<Activity>, next).setup()
                settle(millis)
            } else {
                outside += next
            }
        }
        if (activity.isFinishing && stack.size > 1) {
            stack.removeAt(stack.size - 1).pause().stop().destroy()
            settle(300)
        }
    }

    /** Waits until [text] shows (or [millis] pass); true when it does. */
    fun waitFor(text: String, millis: Long = 8000): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            if (texts().any { it.contains(text) }) return true
            settle(200)
        }
        return false
    }

    fun nodes(): List<SemanticsNode> {
        // The host's part: a frame is drawn, as the display does, so lazy lists compose what shows.
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        val out = ArrayList<SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) out += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        // A dialog or popup of the app is a window of its own, above the activity's.
        @Suppress("UNCHECKED_CAST")
        val roots = android.view.WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
            .get(android.view.WindowManagerGlobal.getInstance()) as List<View>
        roots.filter { (it.layoutParams as? android.view.WindowManager.LayoutParams)?.type in
            android.view.WindowManager.LayoutParams.FIRST_SUB_WINDOW..android.view.WindowManager.LayoutParams.LAST_SUB_WINDOW ||
            (it.layoutParams as? android.view.WindowManager.LayoutParams)?.type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION }
            // Its frame is drawn too, as the display draws every window: Compose lays out a window's moved
            // content (a sheet's show animation) only in a pass that a draw or a new size starts.
            .forEach { it.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); walk(it) }
        return out
    }

    fun texts(): List<String> = nodes().flatMap { node ->
        (node.config.getOrElseNullable(SemanticsProperties.Text) { null } ?: emptyList<AnnotatedString>()).map { it.text } +
            listOfNotNull(node.config.getOrElseNullable(SemanticsProperties.EditableText) { null }?.text)
    }

    private fun find(key: String): SemanticsNode = nodes().firstOrNull { node ->
        node.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == key
    } ?: nodes().firstOrNull { node ->
        node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == key } == true ||
            node.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }?.contains(key) == true
    } ?: error("nothing on screen is tagged or reads \"$key\"; texts: ${texts()}")

    /** Clicks the node with test tag or text [key], or its nearest clickable ancestor. */
    fun click(key: String) {
        var node: SemanticsNode? = find(key)
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        val action = node?.config?.get(SemanticsActions.OnClick)?.action ?: error("\"$key\" is not clickable")
        action.invoke()
        settle()
    }

    /** Long-presses the node with test tag or text [key], or its nearest ancestor that takes a long press. */
    fun longClick(key: String) {
        var node: SemanticsNode? = find(key)
        while (node != null && SemanticsActions.OnLongClick !in node.config) node = node.parent
        val action = node?.config?.get(SemanticsActions.OnLongClick)?.action ?: error("\"$key\" takes no long press")
        action.invoke()
        settle()
    }

    /** Touches the middle of the node with test tag or text [key] as a finger does (for a surface that takes taps, not clicks). */
    fun tap(key: String) {
        val center = find(key).boundsInWindow.center
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, action, center.x, center.y, 0))
        }
        settle()
    }

    /** Scrolls the list or grid with test tag or text [key] by [pixels] (to its end by default), as a user's swipes do. */
    fun scroll(key: String, pixels: Float = 100_000f) {
        var node: SemanticsNode? = find(key)
        while (node != null && SemanticsActions.ScrollBy !in node.config) node = node.parent
        node?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, pixels) ?: error("\"$key\" does not scroll")
        settle()
    }

    /** Clicks the bottom bar's tab [index] (0 home, 1 search, 2 categories, 3 profile); the tabs show no label. */
    fun tab(index: Int) {
        val tabs = nodes().filter { it.config.getOrElseNullable(SemanticsProperties.Role) { null } == androidx.compose.ui.semantics.Role.Tab }
        tabs[index].config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Types [text] into the field with test tag or text [key]. */
    fun type(key: String, text: String) {
        var node: SemanticsNode? = find(key)
        while (node != null && SemanticsActions.SetText !in node.config) node = node.parent
        node?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) ?: error("\"$key\" takes no text")
        settle()
    }

    fun back() {
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        settle()
    }

    fun screenshot(name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File(System.getProperty("screenshots.dir", "target/screenshots")).apply { mkdirs() }
        return File(dir, "$name.png").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}

/**
 * Robolectric creates none of the manifest's providers: the push and analytics SDK starts as its init provider
 * starts it with the process. The host's process is the app's default one, where WorkManager runs the SDK's work.
 */
fun startSdk() {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    app.applicationInfo.processName = app.packageName
    org.robolectric.shadows.ShadowApplication.setProcessName(app.packageName)
    // A device has its Android id (Robolectric's has none); the SDK stamps its parcels with it.
    android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5d3a9c1e7b2f4a60")
    Robolectric.setupContentProvider(ir.dorravo.internal.init.MetrixInitProvider::class.java)
}

/** Firebase messaging's queue of topic operations ("S!topic" subscribes) that wait for its server. */
fun fcmTopicOperations(): List<String> {
    val storeClass = Class.forName("com.google.firebase.messaging.TopicsStore")
    val store = (storeClass.getDeclaredField("topicsStoreWeakReference").apply { isAccessible = true }.get(null) as java.lang.ref.WeakReference<*>?)?.get()
        ?: return emptyList()
    val operations = storeClass.getDeclaredMethod("getOperations").apply { isAccessible = true }.invoke(store) as List<*>
    return operations.map { op -> op!!.javaClass.getDeclaredField("serializedString").apply { isAccessible = true }.get(op) as String }
}
