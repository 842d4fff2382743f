/*
 * Adapts one wrapped object to many callback interfaces, with the constructor choosing both the
 * target and an integer kind. Methods that serve more than one role (apply, get, toString) switch
 * on that kind. Every other callback casts target to the type it needs and forwards to it, so
 * calling a callback on a holder built around a different target throws ClassCastException. The
 * measurement methods share the session flag and start time: onForegroundCheck or
 * checkSessionTimeout set the flag, and startSession clears it. captureChain flattens an exception
 * graph into entries built by toExceptionInfo, and the companion keeps one lazily created
 * Context-based holder.
 */
package app.session

import operators.ObservableWindow

import app.lifecycle.provider.ProviderChainState
import app.lifecycle.provider.ProviderSession
import app.lifecycle.provider.ProviderState
import app.lifecycle.provider.RecommendData

import analytics.AppMeasurement
import analytics.MeasurementWrapper
import analytics.ServiceRegistry

import tasks.Continuation
import tasks.Lifecycle
import tasks.OnSuccessListener
import tasks.Registry
import tasks.Supplier
import tasks.TaskUtils

import temporal.LocalDateQuery

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import androidx.core.content.ContextCompat

import app.bitmap.BitmapExtras
import app.bitmap.CacheSizePolicy
import app.di.scope.ConfigSource
import app.di2.InstanceHolder
import app.di2.InstanceProvider
import app.frame.FrameInfo
import app.keyset.KeysetListener
import app.keyset.LazySerializerProvider
import app.keyset.SingleSerializerProvider
import app.reflect2.NamedDescriptor
import app.koin.modules.ProfileState2
import app.bitmap.MemoryCache as AppMemoryCache
import ads.listeners.AdInteractionListener
import ads.AdState
import codec.CodecListener
import codec.ProviderFactory
import coil.memory.MemoryCache
import disposables.Disposable
import helpers.CollectionHelper
import image.utils.ImageUtils
import inject.ContextSupplier
import ir.tapsell.core.tpslat
import library.version.VersionInfo
import mapping.MapFunction
import observable.ValueHolder
import persistence.EventStore
import reactive.BiAcceptor
import reactive.Consumer
import reactive.Mapper
import reactive.Tagged
import runtime.RuntimeListener
import validation.Checks
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.operators.observable.ObserverResourceWrapper
import io.sentry.SentryLevel
import io.sentry.exception.ExceptionMechanismException
import io.sentry.protocol.B_2
import io.sentry.protocol.o
import io.sentry.protocol.v

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONException

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.internal.time.zzk
import com.google.android.gms.tasks.Task

/**
 * Shared adapter for many callback interfaces; [kind] selects the behaviour of the
 * members that serve more than one role and [target] holds the wrapped object.
 */
class ServiceHolder(@JvmField val target: Any?, @JvmField val kind: Int) : Mapper, Consumer, Tagged, AppMemoryCache, OnSuccessListener, Continuation, InstanceProvider, Supplier, FrameInfo, KeysetListener, com.google.android.gms.common.internal.d, AdInteractionListener, CodecListener, io.sentry.cache.tape.e, RuntimeListener {
    /**
     * Uses kind 16 and stores only the helper as target; the two int arguments are not kept.
     */
    constructor(helper: CollectionHelper, i: Int, j: Int) : this(helper, 16)

    /**
     * Builds a ProviderState from the c and a fields of the argument under kind 7, which is also
     * the kind that makes toString return "TickerFactory".
     */
    constructor(timeState: zzk) : this(ProviderState(timeState.c, timeState.a), 7)

    /**
     * Keeps the measurement as target with kind 11; the registry argument is not stored.
     */
    constructor(registry: ServiceRegistry, measurement: AppMeasurement) : this(measurement, 11)

    /**
     * Loads the storage first so the reads below see persisted values. When a default account name
     * is stored, the options JSON saved under the key derived from that name is passed to
     * GoogleSignInOptions.c and the result is discarded. A JSONException is swallowed, so bad
     * stored data does not stop construction.
     */
    constructor(context: Context) : this(AccountDetailScreenKt.create(context), 0) {
        (target as AccountDetailScreenKt).load()
        val defaultAccount = (target as AccountDetailScreenKt).getString("defaultGoogleSignInAccount")
        // TextUtils.isEmpty treats null and "" alike, so no options lookup happens without a
        // stored account name.
        if (!TextUtils.isEmpty(defaultAccount)) {
        val optionsJson = (target as AccountDetailScreenKt).getString(AccountDetailScreenKt.key("googleSignInOptions", defaultAccount))
        if (optionsJson != null) {
        try {
        GoogleSignInOptions.c(optionsJson)
        } catch (ignored: JSONException) {
        }
        }
        }
    }

    constructor(s: String) : this(File(s), 28)

    /**
     * The int selects both kind and a new empty container: 14 gives a Registry, 20 an ArrayDeque,
     * 29 a ValueHolder, and any other value a HashMap. For example, ServiceHolder(5) holds an
     * empty HashMap with kind 5.
     */
    constructor(fileSource: Int) : this(
        when (fileSource) {
            14 -> Registry()
            20 -> ArrayDeque<Any?>()
            29 -> ValueHolder()
            else -> HashMap<Any?, Any?>()
        },
        fileSource
    )

    /**
     * Format and rotation are read directly from fields of the wrapped zzu with no conversion.
     */
    override fun getFormat(): Int = (target as zzu).a

    override fun getRotation(): Int = (target as zzu).d

    /**
     * When task.k() is true, task.i() must be a ProviderChainState. Its globalState and the
     * wrapped client's application context build a ProviderSession, which is stored on the chain.
     * The same chain state is then returned as a completed task. Otherwise the task is handed to
     * RecommendData.wrapTask.
     */
    override fun then(task: Task<*>): Any? {
        return if (task.k()) {
            val chainState = task.i() as ProviderChainState
            val globalState = chainState.globalState
            // A missing globalState resets the chain state and yields a failed task carrying
            // IllegalStateException instead of throwing.
            if (globalState == null) {
                chainState.reset()
                return TaskUtils.forException(IllegalStateException("taskChainState.globalState unexpectedly null"))
            } else {
                val client = target as com.google.android.gms.internal.time.a_2
                val applicationContext = client.getApplicationContext()
                // The session receives the main-thread executor of the application context, not of
                // any caller context.
                chainState.chain = ProviderSession(applicationContext, client, globalState, ContextCompat.getMainExecutor(applicationContext))
                TaskUtils.forResult(chainState)
            }
        } else {
            RecommendData.wrapTask(task)
        }
    }

    /**
     * Clears all stored preferences while holding both this holder's monitor and the storage's
     * lock. Unlocking in finally releases the lock even if the edit throws.
     */
    @Synchronized
    fun clearPreferences() {
        val storage = target as AccountDetailScreenKt
        val reentrantLock = storage.lock
        reentrantLock.lock()
        try {
            storage.prefs.edit().clear().apply()
        } finally {
            reentrantLock.unlock()
        }
    }

    /**
     * Hands the value and the emitter to the wrapped BiAcceptor, then returns the input value
     * itself.
     */
    override fun apply(o1: Any?, o2: Any?): Any? {
        val emitter = o2 as io.reactivex.i_2
        (target as BiAcceptor).accept(o1, emitter)
        return o1
    }

    /**
     * With kind 2, the wrapped Mapper turns each item into a source. That source is wrapped,
     * mapped through MapFunction(o1, 7), and falls back to the item itself if it completes empty.
     * With any other kind, the item is put in a one-element array and given to the Mapper held in
     * field c of the wrapped object.
     */
    override fun apply(o1: Any?): Any? {
        return when (kind) {
            2 -> {
                val o2 = (target as Mapper).apply(o1)
                // A null source is rejected with this message before the cast below.
                Checks.requireNonNull(o2, "The itemDelay returned a null ObservableSource")
                val source = o2 as io.reactivex.v
                ObservableWindow(source, 1L, 1).map(MapFunction(o1, 7)).defaultIfEmpty(o1)
            }
            else -> {
                val o2 = ((target as io.reactivex.internal.operators.single.c).c as Mapper).apply(
                    arrayOf(o1)
                )
                Checks.requireNonNull(o2, "The zipper returned a null value")
                o2
            }
        }
    }

    /**
     * Failures are logged with priority 6, while clicks and impressions use 3.
     */
    override fun onAdError(message: String) {
        (target as AdState).log(
            6,
            "onAdFailed: $message"
        )
    }

    override fun onAdClicked() {
        (target as AdState).log(
            3,
            "onAdClicked"
        )
    }

    /**
     * Sets impressed to true before logging, so the flag changes even if logging throws.
     */
    override fun onAdShown() {
        val adState = target as AdState
        adState.impressed.setValue(true)
        adState.log(
            3,
            "onAdImpression"
        )
    }

    override fun onCompleted() {
        (target as ValueHolder).emit(true)
    }

    override fun bindSubscription(callback: () -> Unit) {
        ir.tapsell.core.utils.common.rx.b_2.a(
            target as ValueHolder,
            tpslat.tpsla(callback)
        )
    }

    /**
     * Stores the bitmap with its extras map and passes along its size from
     * ImageUtils.getBitmapSize.
     */
    override fun onBitmapCached(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        map: Map<*, *>
    ) {
        (target as CacheSizePolicy).put(
            key,
            bitmap,
            map,
            ImageUtils.getBitmapSize(bitmap)
        )
    }

    /**
     * Returns null for every key, so no lookup through this method finds an entry.
     */
    override fun getFromMemory(key: MemoryCache.Key): BitmapExtras? {
        return null
    }

    /**
     * Tries providers in the fixed order GmsCore_OpenSSL, AndroidOpenSSL, Conscrypt, skipping any
     * that are not installed. Returns the first instance the factory creates without throwing. If
     * every attempt fails, it throws GeneralSecurityException with the first failure as cause. If
     * none is installed, the cause is null.
     */
    @Throws(GeneralSecurityException::class)
    override fun getProviderFor(name: String): Any {
        val providerNames = arrayOf(
            "GmsCore_OpenSSL",
            "AndroidOpenSSL",
            "Conscrypt"
        )
        val providers = ArrayList<Provider>()
        // The range 0..2 covers exactly the three names in the array.
        for (i in 0..2) {
            val provider = Security.getProvider(providerNames[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        var firstError: Exception? = null
        for (provider in providers) {
            try {
                return (target as ProviderFactory).getInstance(name, provider)
            } catch (e: Exception) {
                // Only the first failure is kept as the cause; later ones are dropped.
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        throw GeneralSecurityException(
            "No good Provider found.",
            firstError
        )
    }

    /**
     * Reads the bytes as text through an InputStreamReader using g_2.f and deserializes an
     * io.sentry.e with the options' serializer. Any Throwable is logged at ERROR and turned into
     * null rather than propagated.
     */
    override fun e(bs: ByteArray): Any? {
        val options = (target as io.sentry.cache.g_2).a
        try {
            // use closes the reader and the byte stream even when returning from inside the block.
            BufferedReader(InputStreamReader(ByteArrayInputStream(bs), io.sentry.cache.g_2.f)).use { reader ->
                return options.serializer.d(reader, io.sentry.e::class.java)
            }
        } catch (error: Throwable) {
            options.logger.d(SentryLevel.ERROR, error, "Error reading entity from scope cache")
            return null
        }
    }

    /**
     * Writes with the same g_2.f encoding that e reads with. IOException propagates, and closing
     * the writer also closes the caller's stream.
     */
    @Throws(IOException::class)
    override fun p(comparable: Comparable<*>, stream: OutputStream) {
        val entity = comparable as io.sentry.e
        BufferedWriter(OutputStreamWriter(stream, io.sentry.cache.g_2.f)).use { writer ->
            (target as io.sentry.cache.g_2).a.serializer.a(writer, entity)
        }
    }

    /**
     * Each keyset callback forwards to the wrapped a_2 with true as the final argument. Added keys
     * go to e wrapped in a LazySerializerProvider, while updated keys go to e wrapped in a
     * SingleSerializerProvider.
     */
    override fun onKeyAdded(
        kClass: NamedDescriptor,
        callback: (Any?) -> Unit
    ) {
        (target as kotlinx.serialization.modules.a_2).e(
            kClass,
            LazySerializerProvider(
                callback
            ),
            true
        )
    }

    /**
     * Rotated and removed keys pass the raw callback to b and c respectively.
     */
    override fun onKeyRotated(
        kClass: NamedDescriptor,
        callback: (Any?) -> Unit
    ) {
        (target as kotlinx.serialization.modules.a_2).b(
            kClass,
            callback,
            true
        )
    }

    override fun onKeyUpdated(
        kClass: NamedDescriptor,
        serializer: ProfileState2
    ) {
        (target as kotlinx.serialization.modules.a_2).e(
            kClass,
            SingleSerializerProvider(
                serializer
            ),
            true
        )
    }

    override fun onKeyRemoved(
        kClass: NamedDescriptor,
        callback: (Any?) -> Unit
    ) {
        (target as kotlinx.serialization.modules.a_2).c(
            kClass,
            callback,
            true
        )
    }

    /**
     * Passes both descriptors and the serializer unchanged to d.
     */
    override fun onKeyMoved(
        baseClass: NamedDescriptor,
        actualClass: NamedDescriptor,
        serializer: ProfileState2
    ) {
        (target as kotlinx.serialization.modules.a_2).d(
            baseClass,
            actualClass,
            serializer,
            true
        )
    }

    /**
     * Thread and initialization checks run first. If the session is expired at timeMillis, the
     * flag is set and the scheduler is triggered. The start time is then recorded. If the flag is
     * set, either just now or left over from onForegroundCheck, a new session starts at the same
     * timeMillis.
     */
    fun checkSessionTimeout(timeMillis: Long) {
        val wrapper = target as MeasurementWrapper
        wrapper.checkThread()
        wrapper.checkInitialized()
        val measurement = wrapper.measurement as AppMeasurement
        val session = measurement.sessionPrefs
        AppMeasurement.checkSession(session)
        // The expiry check runs before startTime is updated below.
        if (session.isExpired(timeMillis)) {
            AppMeasurement.checkSession(session)
            session.flag.set(true)
            measurement.scheduler().schedule()
        }
        AppMeasurement.checkSession(session)
        session.startTime.set(timeMillis)
        if (session.flag.get()) {
            startSession(timeMillis)
        }
    }

    /**
     * Does nothing unless the measurement is started. Otherwise it records the start time, logs
     * the session id through y under _sid, logs an _s event carrying that id, and clears the flag.
     */
    fun startSession(timeMillis: Long) {
        val wrapper = target as MeasurementWrapper
        wrapper.checkThread()
        val measurement = wrapper.measurement as AppMeasurement
        if (measurement.isStarted()) {
            val session = measurement.sessionPrefs
            AppMeasurement.checkSession(session)
            session.startTime.set(timeMillis)
            // The log uses elapsedRealtime, a monotonic clock since boot, not the wall-clock
            // timeMillis that identifies the session.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = measurement.logger
            AppMeasurement.checkLogger(logger)
            logger.timeLogger.logTime(elapsedRealtime, "Session started, time")
            // Integer division truncates, so 1_700_000_123_999 ms gives session id 1_700_000_123.
            val seconds = timeMillis / 1000
            val boxedSeconds = java.lang.Long.valueOf(seconds)
            val eventLogger = measurement.eventLogger
            AppMeasurement.checkMeasurement(eventLogger)
            eventLogger.y(timeMillis, boxedSeconds, "auto", "_sid")
            AppMeasurement.checkSession(session)
            session.sessionId.set(seconds)
            // Clearing the flag stops checkSessionTimeout from starting the same session again
            // until an expiry sets it.
            session.flag.set(false)
            val bundle = Bundle()
            bundle.putLong(
                "_sid",
                seconds
            )
            AppMeasurement.checkMeasurement(eventLogger)
            eventLogger.v(timeMillis, bundle, "auto", "_s")
            // The _ssr event carrying the stored referrer under _ffr is logged only when that
            // referrer is non-empty.
            val referrer = session.referrer.value()
            if (!TextUtils.isEmpty(referrer)) {
                val bundle2 = Bundle()
                bundle2.putString(
                    "_ffr",
                    referrer
                )
                AppMeasurement.checkMeasurement(eventLogger)
                eventLogger.v(timeMillis, bundle2, "auto", "_ssr")
            }
        }
    }

    /**
     * On expiry it sets the flag, but starts a session at once only if this process has foreground
     * importance. Otherwise the flag stays set for the next checkSessionTimeout.
     */
    fun onForegroundCheck() {
        val wrapper = target as MeasurementWrapper
        wrapper.checkThread()
        val measurement = wrapper.measurement as AppMeasurement
        val session = measurement.sessionPrefs
        AppMeasurement.checkSession(session)
        if (session.isExpired(System.currentTimeMillis())) {
            AppMeasurement.checkSession(session)
            session.flag.set(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            // getMyMemoryState fills the passed object with the calling process's state.
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val logger = measurement.logger
                AppMeasurement.checkLogger(logger)
                logger.timeLogger.log("Detected application was in foreground")
                // The clock is read again here, so the start time can be slightly later than the
                // time used for the expiry check.
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * DisposableHelper.set stores the new Disposable in the wrapper and disposes the one it
     * replaces.
     */
    override fun accept(value: Any?) {
        val disposable = value as Disposable
        val observerResourceWrapper = target as ObserverResourceWrapper<*>
        DisposableHelper.set(observerResourceWrapper, disposable)
    }

    /**
     * When b is 0, the client requests its remote service with its own scopes and a null first
     * argument. Otherwise the result goes to the listener returned by f.zzc, and only if that
     * listener is non-null.
     */
    override fun c(connectionResult: ConnectionResult) {
        val client = target as com.google.android.gms.common.internal.f
        if (connectionResult.b == 0) {
            client.getRemoteService(
                null,
                client.getScopes()
            )
        } else if (com.google.android.gms.common.internal.f.zzc(client) != null) {
            com.google.android.gms.common.internal.f.zzc(client).onConnectionFailed(connectionResult)
        }
    }

    /**
     * Returns the value, cast to a list, as an already completed task; a non-list value throws
     * ClassCastException.
     */
    override fun wrapInTask(value: Any?): Task<*> {
        val helper = target as CollectionHelper
        val list = value as List<*>
        return TaskUtils.forResult(list)
    }

    /**
     * Completes the source of the holder's Lifecycle; the success value is not read.
     */
    override fun onSuccess(value: Any?) {
        ((target as VersionInfo).holder as Lifecycle).source.complete()
    }

    override fun onStateChanged(i: Int) {
    }

    /**
     * Checks whether priority 3 (Log.DEBUG) is enabled for the logger's tag.
     */
    fun isDebugLoggable(): Boolean {
        val logger = (target as AppMeasurement).logger
        AppMeasurement.checkLogger(logger)
        return Log.isLoggable(logger.who(), 3)
    }

    /**
     * Kind 15 builds a ConfigSource from the held Context. Every other kind builds a new
     * EventStore with the fixed database name and schema version on each call.
     */
    override fun get(): Any {
        when (kind) {
            15 -> {
                return ConfigSource(
                    (target as InstanceHolder).instance as Context, 14, io.sentry.hints.i_2(27), LocalDateQuery(27))
            }
            else -> {
                val context = (target as ContextSupplier).get() as Context
                val version = EventStore.SCHEMA_VERSION
                return EventStore(
                    context,
                    "com.google.android.datatransport.events",
                    version
                )
            }
        }
    }

    /**
     * Returns the bounding box of the corner points. Minimums start at MAX_VALUE and maximums at
     * MIN_VALUE, so the first point sets all four edges. For example, (2,5), (8,1) and (4,9) give
     * Rect(2, 1, 8, 9). Null points give null, and an empty array gives an inverted Rect.
     */
    override fun getCropRect(): Rect? {
        val barcode = target as zzu
        if (barcode.e != null) {
            var index = 0
            var right = Int.MIN_VALUE
            var left = Int.MAX_VALUE
            var top = Int.MAX_VALUE
            var bottom = Int.MIN_VALUE
            // The points field is re-read on every pass of the loop.
            while (true) {
                val points = barcode.e
                if (index >= points.size) {
                    return Rect(left, top, right, bottom)
                }
                val point = points[index]
                left = Math.min(left, point.x)
                right = Math.max(right, point.x)
                top = Math.min(top, point.y)
                bottom = Math.max(bottom, point.y)
                index++
            }
        }
        return null
    }

    /**
     * Returns the wrapped array itself, so callers share it with getCropRect.
     */
    override fun getCorners(): Array<Point>? = (target as zzu).e

    override fun getLabel(): String? = (target as zzu).b

    companion object {
        @JvmField
        var instance: ServiceHolder? = null

        /**
         * Builds the single holder from the application context so no Activity is retained.
         * Creation happens under the class lock, so concurrent first calls all receive the same
         * holder.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ServiceHolder {
            val applicationContext = context.applicationContext
            synchronized(ServiceHolder::class.java) {
                var holder: ServiceHolder? = instance
                if (holder == null) {
                    holder = ServiceHolder(applicationContext)
                    instance = holder
                }
                return holder
            }
        }

        /**
         * Converts one throwable into a v entry. The type name loses its package prefix, so
         * java.lang.IllegalStateException becomes IllegalStateException, with java.lang kept
         * separately. Frames are attached only when non-empty, and snapshot marks the attached
         * stack trace.
         */
        @JvmStatic
        fun toExceptionInfo(throwable: Throwable, mechanism: o, threadId: Long?, frames: List<*>?, snapshot: Boolean): v {
            val pkg = throwable.javaClass.`package`
            var typeName = throwable.javaClass.name
            val exception = v()
            val message = throwable.message
            val name = pkg?.name
            if (pkg != null) {
                // replace removes every occurrence of the prefix, not only the leading one.
                typeName = typeName.replace(pkg.name + ".", "")
            }
            if (frames != null && !frames.isEmpty()) {
                val stackTrace = B_2(frames)
                if (snapshot) {
                    stackTrace.c = true
                }
                exception.e = stackTrace
            }
            exception.d = threadId
            exception.a = typeName
            exception.f_2 = mechanism
            exception.c = name
            exception.b = message
            return exception
        }
    }

    /**
     * Only kind 7 has a fixed name; other kinds use the default Object text.
     */
    override fun toString(): String {
        if (kind == 7) return "TickerFactory"
        return super.toString()
    }

    /**
     * Walks the throwable, its cause chain and its suppressed exceptions depth-first, adding each
     * to the front of the deque. The outermost exception therefore ends up last. The set stops
     * revisits and cycles. The counter gives each entry a new id in h and the parent's id in i_3.
     * For example, with the counter starting at -1, the top gets h=0 and no parent, and its cause
     * gets i_3=0 and h=1.
     */
    fun captureChain(throwable: Throwable?, integer: AtomicInteger, hashSet: HashSet<Throwable>, arrayDeque: ArrayDeque<v>, source: String?) {
        var current = throwable
        var source = source
        var previousId = integer.get()
        while (current != null && hashSet.add(current)) {
        // Only the first entry of a call uses the given source, or "chained" when it is null.
        // Later causes get "chained", and recursive calls pass "suppressed".
        if (source == null) {
        source = "chained"
        }
        val cause: Throwable
        val thread: Thread?
        val snapshot: Boolean
        val mechanism: o
        // For a wrapping ExceptionMechanismException, the wrapped cause is recorded and followed
        // instead of the wrapper, and the thread it carries may be null.
        if (current is ExceptionMechanismException) {
        mechanism = current.a
        cause = current.b
        thread = current.c
        snapshot = current.d
        } else {
        mechanism = o()
        thread = Thread.currentThread()
        snapshot = false
        cause = current
        }
        // Passes true only when mechanism.d is explicitly false; a null value counts as not false.
        val explicitlyFalse = false == mechanism.d
        val frames = (target as VersionInfo).parseStack(cause.stackTrace, explicitlyFalse)
        arrayDeque.addFirst(
            toExceptionInfo(cause, mechanism, if (thread != null) thread.id else null, frames, snapshot)
        )
        // Setting the source after the entry is built still shows in the entry, which holds this
        // same mechanism object.
        if (mechanism.a == null) {
        mechanism.a = source
        }
        if (integer.get() >= 0) {
        mechanism.i_3 = previousId
        }
        // Increments only after the parent id is stored; recursion for suppressed exceptions then
        // reads this new id as their parent.
        previousId = integer.incrementAndGet()
        mechanism.h = previousId
        val suppressedExceptions = cause.suppressed
        if (suppressedExceptions != null && !suppressedExceptions.isEmpty()) {
        for (suppressed in suppressedExceptions) {
        captureChain(suppressed, integer, hashSet, arrayDeque, "suppressed")
        }
        }
        // Continues with the cause and clears the source so it is relabeled "chained".
        current = cause.cause
        source = null
        }
    }
}
