package ir.dorravo.internal

import ir.dorravo.internal.utils.common.Time
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private val cpuThread by lazy { MetrixExecutor("cpu thread") }
private val ioThreads by lazy { Executors.newFixedThreadPool(2) }
private val uiThread by lazy { MainExecutor() }

/** The SDK's single worker thread; its tasks run one after another. */
internal fun cpuExecutor(): MetrixExecutor = cpuThread

internal fun cpuExecutor(run: () -> Unit) = cpuThread.execute { run() }

internal fun cpuExecutor(delay: Time, run: () -> Unit) = cpuThread.schedule(delay, run)

internal fun ioExecutor(): ExecutorService = ioThreads

internal fun uiExecutor(): MainExecutor = uiThread

/** Runs [run] on the main thread (posted, never inline). */
internal fun uiExecutor(run: () -> Unit) = uiThread.execute { run() }
