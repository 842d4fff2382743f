/*
 * Lets one object serve many callback interfaces: the constructor stores a kind code in a and a
 * target in b, and each interface method casts b to the type it needs and forwards the call.
 * Methods with several behaviours (d, g, onUserIdReceived) switch on a, and their else branch
 * takes every unlisted code. If the kind does not match the target's real type, the cast in that
 * branch throws ClassCastException. The kind-9 branch of d builds a file-backed breadcrumbs queue
 * and retries once after deleting the file. onActivityResult checks a picked screenshot's size
 * before the feedback dialog accepts it.
 */
package io.sentry.android.core

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.location.LocationManager
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter

import callbacks.SuccessListener

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.sentry.E2
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.U1_2
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.s1
import io.sentry.x1

import ir.dorravo.UserIdListener
import ir.tapsell.clock.`tpslv$tpsla`
import ir.tapsell.core.internal.task.BasicTapsellTask
import ir.tapsell.core.internal.task.`BasicTapsellTask$tpsla`
import ir.tapsell.sdk.advertiser.TapsellAdActivity
import ir.tapsell.sdk.p1_2
import ir.tapsell.sdk.preroll.TapsellPrerollAd

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.Reference
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import okhttp3.ResponseBody

import retrofit2.Converter

import app.session.ServiceHolder

import app.pelnomex.support.BackgroundExecutorKt
import app.pelnomex.support.ComponentHolder

/**
 * Shared callback implementation; [a] selects which behaviour runs and [b] holds its target.
 */
class X_2(target: Any?, kind: Int) :
    w0_2, x1, ActivityResultCallback<Any?>, io.sentry.util.e<Any?>, s1, UserIdListener, Converter<ResponseBody, Any?>,
    SuccessListener<Any?>, p1_2, ContentProgressProvider, CallbackToFutureAdapter.Resolver<Any?>,
    FunctionWithThrowable<Any?, Any?> {

    /**
     * Kind code read by d, g and onUserIdReceived; it is fixed at construction.
     */
    @JvmField
    val a: Int = kind

    /**
     * Target object; each method casts it to its own expected type.
     */
    @JvmField
    val b: Any? = target

    // The utility argument is not used.
    constructor(util: io.sentry.util.g_2?, logger: ILogger?) : this(logger, 10)

    /**
     * Hands the activity held in b to a static helper on TapsellAdActivity.
     */
    override fun a() {
        TapsellAdActivity.a(b as TapsellAdActivity)
    }

    override fun apply(input: Any?): Any? {
        return io.appmetrica.analytics.location.impl.u.a(
            b as io.appmetrica.analytics.location.impl.u,
            input as LocationManager
        )
    }

    /**
     * Starts the task on the background executor with the completer, so the future finishes when
     * the task resolves it; Unit is returned as the future's debug tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val task = b as BasicTapsellTask
        BackgroundExecutorKt.execute(`BasicTapsellTask$tpsla`(task, completer))
        return Unit
    }

    /**
     * Posts to the UI thread only if the activity behind the weak reference in integration.e is
     * still reachable, integration.c is non-null, integration.d is true, o(activity) is false and
     * the shared flag is not true.
     */
    override fun b() {
        val integration = b as FeedbackShakeIntegration
        val reference: Reference<*>? = integration.e
        val activity: Activity? = if (reference != null) {
            reference.get() as Activity?
        } else {
            null
        }
        // Null and false both allow posting; only an explicit true blocks it.
        val dialogShowing: Boolean? = H_2.e_2.d
        if (activity != null && integration.c != null && integration.d && !integration.o(activity) &&
            dialogShowing != true
        ) {
            activity.runOnUiThread(androidx.media3.ui.k(integration, activity, 21))
        }
    }

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): Any? {
        return ir.dorravo.utils.moshi.a_2.a(b as Converter<*, *>, value)
    }

    /**
     * Kind 4 returns b unchanged; 8 returns the serializer from the cache's options; 9 builds the
     * breadcrumbs queue; any other kind, such as the 10 set by the logger constructor, uses b as
     * an ILogger.
     */
    override fun d(): Any? {
        return when (a) {
            4 -> {
                val result = b as U1_2
                SentryPerformanceProvider.f_2
                result
            }
            8 -> (b as io.sentry.cache.c).a.getSerializer()
            9 -> {
                val scopeCache = b as io.sentry.cache.g_2
                val options = scopeCache.a
                val cacheDir = io.sentry.cache.a_2.b(options, ".scope-cache")
                val queue: io.sentry.cache.tape.f
                // Without a cache directory the file queue is skipped and b_2 is used instead,
                // after an INFO log.
                if (cacheDir == null) {
                    options.logger.g(SentryLevel.INFO, "Cache dir is not set, cannot store in scope cache")
                    queue = io.sentry.cache.tape.b_2()
                } else {
                    val breadcrumbsFile = File(cacheDir, "breadcrumbs.json")
                    val fileQueue: io.sentry.cache.tape.i_2 = try {
                        val maxBreadcrumbs = options.maxBreadcrumbs
                        // Queue capacity is maxBreadcrumbs; if the queue constructor throws, the
                        // open file is closed before rethrowing so the handle does not stay open.
                        val raf: RandomAccessFile = io.sentry.cache.tape.i_2.B(breadcrumbsFile, false)
                        try {
                            io.sentry.cache.tape.i_2(breadcrumbsFile, raf, maxBreadcrumbs, false)
                        } catch (e: Throwable) {
                            raf.close()
                            throw e
                        }
                    } catch (firstError: IOException) {
                        // The queue file may be corrupt: delete it and try once more.
                        try {
                            breadcrumbsFile.delete()
                            val maxBreadcrumbs = options.maxBreadcrumbs
                            val raf: RandomAccessFile = io.sentry.cache.tape.i_2.B(breadcrumbsFile, false)
                            try {
                                io.sentry.cache.tape.i_2(breadcrumbsFile, raf, maxBreadcrumbs, false)
                            } catch (e: Throwable) {
                                raf.close()
                                throw e
                            }
                        } catch (retryError: IOException) {
                            options.logger.e(SentryLevel.ERROR, "Failed to create breadcrumbs queue", retryError)
                            // After a second IOException this returns from d() directly, so the
                            // wrapping below is skipped.
                            return io.sentry.cache.tape.b_2()
                        }
                    }
                    // Only a successfully opened file queue is wrapped, together with a
                    // ServiceHolder over the scope cache.
                    queue = io.sentry.cache.tape.d(fileQueue, ServiceHolder(scopeCache, 27))
                }
                queue
            }
            else -> io.sentry.util.g_2.a(b as ILogger, "androidx.core.app.FrameMetricsAggregator")
        }
    }

    /**
     * Kind 1 records the session start time, 2 sets a flag when the session has a start, 5 and the
     * else branch register a transaction callback, and 6 writes into an array.
     */
    override fun g(scope: io.sentry.a0_2) {
        when (a) {
            1 -> {
                val firstEventTime: AtomicLong = (b as b0).a
                // Zero means not yet recorded, so only the first session start is kept: a start at
                // 1000 ms stores 1000, and later calls leave it unchanged.
                if (firstEventTime.get() == 0L) {
                    val session: E2? = scope.y()
                    if (session != null) {
                        val started: Date? = session.a
                        if (started != null) {
                            firstEventTime.set(started.time)
                        }
                    }
                }
            }
            2 -> {
                val flag = b as AtomicBoolean
                val session: E2? = scope.y()
                if (session != null && session.a != null) {
                    flag.set(true)
                }
            }
            5 -> {
                val gestures = b as io.sentry.android.core.internal.gestures.f
                scope.G(z_2(gestures, scope, 3))
            }
            // The one-element array acts as an out-parameter: the value from scope.g() lands in
            // slot 0 for whoever holds the array.
            6 -> {
                (b as Array<io.sentry.m0_2?>)[0] = scope.g()
            }
            else -> {
                val listener = b as SentryNavigationListener
                SentryNavigationListener.g
                scope.G(z_2(listener, scope, 4))
            }
        }
    }

    override fun getContentProgress(): VideoProgressUpdate {
        return TapsellPrerollAd.h(b as TapsellPrerollAd)
    }

    /**
     * A null Uri leaves everything unchanged; otherwise the picked file's size is checked before
     * it is attached.
     */
    override fun onActivityResult(result: Any?) {
        val holder = b as d
        val uri = result as Uri?
        if (uri != null) {
            val dialog = holder.a as D0
            val options = holder.b as SentryOptions
            val button: TextView = holder.c as Button
            val contentResolver: ContentResolver = dialog.context.contentResolver
            // -1 marks an unknown size and stays when the query returns no row, no _size column or
            // a null value.
            var size = -1L
            try {
                val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        val columnIndex = it.getColumnIndex("_size")
                        if (columnIndex != -1 && !it.isNull(columnIndex)) {
                            size = it.getLong(columnIndex)
                        }
                    }
                }
            } catch (e: Throwable) {
                io.sentry.util.b_2.v(e)
                options.logger.e(
                    SentryLevel.WARNING,
                    "Unable to determine the size of the selected screenshot, the attachment size limit is applied when the feedback is captured.",
                    e
                )
                size = -1L
            }
            // An unknown size of -1 passes this check whenever the limit is zero or more. For
            // example, 6,000,000 bytes against a 5,000,000 limit shows the toast and drops the
            // image.
            if (size > options.maxAttachmentSize) {
                options.logger.g(
                    SentryLevel.WARNING,
                    "Selected screenshot is larger than the maxAttachmentSize of %d bytes, dropping it.",
                    options.maxAttachmentSize
                )
                val context: Context = dialog.context
                Toast.makeText(context, "Screenshot is too large", Toast.LENGTH_SHORT).show()
            } else {
                // Stores the accepted Uri on the dialog and relabels the button so it can remove
                // the screenshot.
                dialog.h = uri
                button.text = "Remove screenshot"
            }
        }
    }

    override fun onSuccess(result: Any?) {
        (b as `tpslv$tpsla`).invoke(result)
    }

    /**
     * Kind 12 forwards to the analytics listener; any other kind forwards to the attribution
     * listener.
     */
    override fun onUserIdReceived(userId: String) {
        when (a) {
            12 -> (b as ir.dorravo.analytics.UserIdListener).onUserIdReceived(userId)
            else -> (b as ir.dorravo.attribution.UserIdListener).onUserIdReceived(userId)
        }
    }

    /**
     * The argument is ignored; a fresh ComponentHolder(7) is passed to the scope held in b.
     */
    override fun a(context: ComponentHolder) {
        (b as io.sentry.a0_2).x(ComponentHolder(7))
    }
}
