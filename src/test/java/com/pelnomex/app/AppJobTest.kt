package com.pelnomex.app

import android.os.Looper
import com.pelnomex.stubs.BackendStub
import com.pelnomex.stubs.MediationStub
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import com.pelnomex.app.ui_login.enter_number.EnterNumberViewModel
import com.pelnomex.app.ui_login.verification_code.VerificationViewModel
import enternumber.OnSubmitClick
import events.OnCodeChanged
import events.SubmitCode
import android.content.Context
import androidx.datastore.preferences.core.edit
import com.pelnomex.app.core.utils.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import com.pelnomex.app.core.mvi.MviViewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import r3.OnChangeNumber
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A job run from the start: PelnomexApp (from the manifest) starts Koin with its modules, the
 * backend stand-in answers, and the job's classes come from Koin as the screens get them.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppJobTest {
    init { BackendStub.startForApp(); MediationStub.startForApp() }

    val koin: Koin get() = GlobalContext.get()

    /** The preferences' DataStore outlives the app in one test process: each job starts logged out. */
    @After
    fun stopApp() {
        // Cleared off the main thread while the main looper runs: the store's writer may need it.
        try {
            // A composition left running posts to Compose's UI dispatcher after the test; the host drops the looper's
            // queue between tests, and the dispatcher, waiting for that post, would run no later test's frames.
            AppDriver.opened.onEach { it.close() }.clear()
            val clear = CoroutineScope(Dispatchers.IO).async { koin.get<Context>().dataStore.edit { it.clear() } }
            awaitValue { clear.takeIf { it.isCompleted } }
            // The store runs an edit begun on the main thread on that thread, which stops with the test: the
            // store is left once an edit goes through while the main thread stays still, so none of those waits.
            awaitValue {
                val probe = CoroutineScope(Dispatchers.IO).async { koin.get<Context>().dataStore.edit { } }
                Thread.sleep(200)
                probe.takeIf { it.isCompleted }
            }
        } finally {
            stopKoin()
            BackendStub.stop()
        }
    }

    /** Asks for a code for [number] on the login screen; gives the key that the code screen gets. */
    fun requestCode(number: String): String {
        val enter = koin.get<EnterNumberViewModel>()
        enter.onIntent(OnChangeNumber(number))
        enter.onIntent(OnSubmitClick)
        return awaitValue { enter.state.value.lastToken.takeIf { it.isNotEmpty() } }
    }

    /** Submits [code] on the code screen, as the user types it. */
    fun verify(number: String, key: String, code: String): VerificationViewModel {
        val screen = koin.get<VerificationViewModel> { parametersOf(-1, number, key) }
        screen.onIntent(OnCodeChanged(code))
        screen.onIntent(SubmitCode)
        awaitValue { screen.state.value.takeIf { !it.isLoading } }
        return screen
    }

    /** Logs [number] in with the code that the backend wrote to its log. */
    fun logIn(number: String): VerificationViewModel {
        val key = requestCode(number)
        return verify(number, key, BackendStub.log.last { it.startsWith("OTP for $number: ") }.substringAfterLast(' '))
    }

    /** Starts the app and opens the title page of the home feed's "Cold Harbor". */
    fun openTitle(): AppDriver {
        val app = AppDriver().open(MainActivity::class.java)
        assertTrue(app.waitFor("بندر سرد"))
        app.click("بندر سرد")
        assertTrue(app.waitFor("Cold Harbor"))
        return app
    }

    /** What [viewModel] sends to its screen from now on, as the screen's collector gets it. */
    fun <A> actionsOf(viewModel: MviViewModel<*, *, A>): List<A> = ArrayList<A>().also { seen ->
        CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) { viewModel.actions.collect { seen += it } }
    }

    /** Runs the main looper for [millis] of real time, so that requests under way can answer. */
    fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Runs the main looper, its clock moving with real time, until [read] gives a value (20 s at most). */
    fun <T> awaitValue(read: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value in time")
    }
}
