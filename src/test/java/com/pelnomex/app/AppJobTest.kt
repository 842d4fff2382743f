package com.pelnomex.app

import android.os.Looper
import com.pelnomex.stubs.BackendStub
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.Koin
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
    init { BackendStub.startForApp() }

    val koin: Koin get() = GlobalContext.get()

    @After
    fun stopApp() { stopKoin(); BackendStub.stop() }

    /** Runs the main looper, its clock moving with real time, until [read] gives a value (10 s at most). */
    fun <T> awaitValue(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value in time")
    }
}
