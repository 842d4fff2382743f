/*
 * Gathers many unrelated interface implementations into one class whose only state is an integer
 * kind and an untyped delegate, both set by the constructors. Each method casts delegate to the
 * one type it needs, so an instance serves only the methods that match how it was built; other
 * calls fail with a ClassCastException. Kind is read only by the constructor taking kind alone,
 * then, apply and clone. The companion object forwards each logging call to every entry of
 * Pa.a_2.b.
 */
package app.core

import E5.l5
import E5.n7_2
import E5.q7
import F5.c3_2
import android.os.Build
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import java.io.File
import java.lang.reflect.Type
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Comparator
import javax.crypto.NoSuchPaddingException
import io.sentry.SentryOptions
import io.sentry.SentryLevel
import io.sentry.B1_2
import io.sentry.C1_2
import io.sentry.P0_2
import io.sentry.c0_2
import io.sentry.g1_2
import io.sentry.android.core.U_2
import io.sentry.protocol.D_2
import io.sentry.protocol.B_2
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.atv_ads_framework.Z_2
import com.google.android.gms.internal.mlkit_vision_barcode.zzra
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb
import com.google.android.gms.internal.time.zzk
import com.google.android.gms.tasks.Task
import com.google.gson.internal.bind.TreeTypeAdapter
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.utils.DFS

class Dispatcher2 : K.f, t7.f, t7.n_2, P5.b_2, L5.L_2, n7_2, V6.a_2,
    T4.b_2, com.google.android.gms.common.internal.c, com.google.gson.l, com.google.gson.f, h6.l, C1_2,
    io.sentry.featureflags.b_2, DFS.Neighbors<ClassDescriptor> {

    // Selects which of the implemented roles this instance plays.
    @JvmField
    val kind: Int

    /**
     * Left null by the (kind, flag) constructor. Each method casts it to the single type it
     * expects.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * The flag is ignored and delegate stays null, so methods reading delegate cannot work on such
     * an instance; createDependencies throws its IllegalStateException.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 15 gets an empty pool for recycle, and 22 gets the a_2 object that clear and
        // getFeatureFlags close. 21 and every other kind get their own objects shown here, with a
        // ThreadLocal as the default.
        this.delegate = when (kind) {
            15 -> ArrayDeque<GifHeaderParser>(0)
            21 -> io.sentry.android.core.O_2(P0_2.a)
            22 -> io.sentry.util.a_2()
            else -> ThreadLocal<Any?>()
        }
    }

    constructor(list: ArrayList<*>) {
        this.kind = 9
        // Holds a read-only view, not a copy, so later changes to the passed list show through it.
        this.delegate = Collections.unmodifiableList(list)
    }

    constructor(syncResponseCacheStorage: h8.j_2) {
        this.kind = 23
        this.delegate = syncResponseCacheStorage
    }

    constructor(serviceLoader: p8.b_2) {
        this.kind = 24
        // Stores what p8.b_2.f returns for the loader, not the loader itself.
        this.delegate = p8.b_2.f(serviceLoader)
    }

    constructor(predicateHelper: J.l) {
        this.kind = 6
        this.delegate = kotlin.collections.a_2.o(predicateHelper.a)
    }

    /**
     * Maps each supertype of current to its original class declaration and uses customizer.a's
     * result instead when that is non-null. Supertypes whose declaration is not a class are
     * skipped. Order follows the supertype collection, and no supertypes yields an empty list.
     */
    override fun getNeighbors(current: ClassDescriptor): Iterable<ClassDescriptor> {
        val customizer: JvmBuiltInsCustomizer = delegate as JvmBuiltInsCustomizer
        val descriptor: ClassifierDescriptor = current
        val supertypes: Collection<KotlinType> = descriptor.typeConstructor.supertypes
        val list = ArrayList<ClassDescriptor>()
        for (type in supertypes) {
            val original: ClassifierDescriptor? = type.constructor.declarationDescriptor?.original
            val classDescriptor: ClassDescriptor? = original as? ClassDescriptor
            var neighbor: ClassDescriptor? = null
            if (classDescriptor != null) {
                neighbor = customizer.a(classDescriptor) ?: classDescriptor
            }
            if (neighbor != null) {
                list.add(neighbor)
            }
        }
        return list
    }


    /**
     * Kind 4 expects an a_2 delegate and reads an I5.c from the task; other kinds hold the I5.c as
     * delegate and store the task's zzk into it. When task.k() is false, kind 4 passes the task
     * straight to I5.z_2.c, while other kinds first call chainState.a().
     */
    override fun then(task: Task<*>): Any? {
        if (kind == 4) {
            val state = delegate as com.google.android.gms.internal.time.a_2
            if (task.k()) {
                val chainState = task.i() as I5.c
                // The null-supplier and c_2 checks run while holding state.a. Either failure calls
                // chainState.a() and hands an IllegalStateException to P5.j_2.d instead of
                // forwarding the supplier.
                return synchronized(state.a) {
                    val supplier = chainState.b
                    if (supplier == null) {
                        chainState.a()
                        P5.j_2.d(IllegalStateException("taskChainState.timeSignalSupplier unexpectedly null"))
                    } else if (state.c_2) {
                        chainState.a()
                        P5.j_2.d(IllegalStateException("dispose() called"))
                    } else {
                        P5.j_2.e(supplier)
                    }
                }
            } else {
                return I5.z_2.c(task)
            }
        } else {
            val chainState = delegate as I5.c
            if (task.k()) {
                chainState.a = task.i() as zzk
                return P5.j_2.e(chainState)
            } else {
                chainState.a()
                return I5.z_2.c(task)
            }
        }
    }

    @Synchronized
    fun recycle(gifHeaderParser: GifHeaderParser) {
        gifHeaderParser.b = null
        gifHeaderParser.c = null
        (delegate as ArrayDeque<GifHeaderParser>).offer(gifHeaderParser)
    }

    /**
     * Needs a Context delegate. Fields are written in this order because later steps read back f,
     * g, b and c. The one sharedProvider fills several slots in each factory, so they all share
     * that object.
     */
    fun createDependencies(): R4.k {
        val context: Context = delegate as Context?
            ?: throw IllegalStateException("${Context::class.java.canonicalName} must be set")
        val component: R4.k = R4.k()

        component.b = T4.a_2.a(R4.n_2.a)
        val contextFactory: T4.c = T4.c(context)
        component.f = contextFactory
        val contextBoundFactory: h5.h = h5.h(
            contextFactory,
            15
        )
        component.c = T4.a_2.a(Z_2(contextFactory, contextBoundFactory, 16))

        val storedContextFactory: T4.c = component.f as T4.c
        component.g = h5.h(storedContextFactory, 18)
        // This second instance's get() casts its delegate to J8.a_2 and returns the package name
        // of the Context it yields.
        val packageNameFactory: Dispatcher2 = Dispatcher2(storedContextFactory, 14)
        val packageNameProvider = T4.a_2.a(packageNameFactory)

        val storedBoundFactory: h5.h = component.g as h5.h
        val pairedFactory: Z_2 = Z_2(storedBoundFactory, packageNameProvider, 17)
        val sharedProvider = T4.a_2.a(pairedFactory)
        component.d = sharedProvider

        val fixedFactory: D5.k = D5.k(27)

        val contextInstance: T4.c = component.f as T4.c
        val combinedFactory: Ba.a_2 = Ba.a_2(contextInstance, 20, sharedProvider, fixedFactory)

        val baseProvider: J8.a_2<*> = component.b as J8.a_2<*>
        val boundProvider: J8.a_2<*> = component.c as J8.a_2<*>
        val primaryFactory: E5.E_2 = E5.E_2()
        primaryFactory.a = baseProvider
        primaryFactory.b = boundProvider
        primaryFactory.c = combinedFactory
        primaryFactory.d = sharedProvider
        primaryFactory.e_2 = sharedProvider
        val secondaryFactory: c3_2 = c3_2()
        secondaryFactory.a = contextInstance
        secondaryFactory.c_2 = boundProvider
        secondaryFactory.d = sharedProvider
        secondaryFactory.b = combinedFactory
        secondaryFactory.e_2 = baseProvider
        secondaryFactory.f = sharedProvider
        secondaryFactory.g = sharedProvider
        val messagingFactory: com.google.firebase.messaging.x =
            com.google.firebase.messaging.x(baseProvider, sharedProvider, combinedFactory, sharedProvider, 7)

        // The e slot combines the two factories and the messaging factory. component is returned
        // only after all of b through g are set.
        component.e = T4.a_2.a(Ba.a_2(primaryFactory, 13, secondaryFactory, messagingFactory))
        return component
    }

    /**
     * Throws NullPointerException rather than returning a null package name.
     */
    override fun get(): Any? {
        val provider: J8.a_2<*> = delegate as J8.a_2<*>
        return (provider.get() as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    override fun apply(t: Any?): Any? {
        // Kind 2 wraps the value in a one-element array for the zipper and passes the result to
        // v7.c.b with a null-value message. Other kinds sort t in place with the delegate
        // comparator and return the same list, so [3, 1, 2] under natural order comes back as [1,
        // 2, 3].
        when (kind) {
            2 -> {
                val single = delegate as io.reactivex.internal.operators.single.c
                val zipper: t7.n_2 = single.c as t7.n_2
                val result: Any? = zipper.apply(arrayOf(t))
                v7.c.b(result, "The zipper returned a null value")
                return result
            }

            else -> {
                val list = t as MutableList<Any?>
                Collections.sort(list, (delegate as Comparator<Any?>))
                return list
            }
        }
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        (delegate as k5.l).onConnectionFailed(result)
    }

    override fun accept(value: Any?) {
        val observer: io.reactivex.x = delegate as io.reactivex.x
        observer.onNext(value)
    }

    /**
     * A null tree returns null, after the type token is built. Otherwise each call makes a fresh
     * reader with 32-slot arrays and r set to 0, so calls share no reader state; the adapter's c
     * field does the conversion.
     */
    fun fromJson(json: com.google.gson.h?, type: Class<*>): Any? {
        val gson: com.google.gson.c = (delegate as TreeTypeAdapter).c
        val typeToken = L6.a_2.get(type as Type)
        if (json == null) {
            return null
        }
        val reader = com.google.gson.internal.bind.f(com.google.gson.internal.bind.f.u)
        reader.q = arrayOfNulls<Any>(32)
        reader.r = 0
        reader.s = arrayOfNulls<String>(32)
        reader.t = IntArray(32)
        reader.H0(json)
        return gson.b(reader, typeToken)
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun s(str: String): Any? {
        return (delegate as h6.q).b(str, null)
    }

    fun checkGrantUriPermission(context: U_2) {
        val api: Int = Build.VERSION.SDK_INT
        // The check runs only on API levels 26 to 28 inclusive. On 27, a null caller or one whose
        // package differs from this provider's own gets a SecurityException; on 25 or 29 every
        // caller passes.
        if (api in 26..28) {
            val str: String? = context.getCallingPackage()
            val string: String? = context.getContext().getPackageName()

            if (str == null || str != string) {
                throw SecurityException("Provider does not allow for granting of Uri permissions")
            }
        }
    }

    override fun a(s: String, status: Int, maybe: Throwable?, data: ByteArray?, headers: MutableMap<String?, List<String?>?>?) {
        (delegate as com.google.android.gms.measurement.internal.d).A(s, status, maybe, data, headers)
    }

    /**
     * An empty map returns null and is left untouched. Otherwise the current thread is added to
     * the caller's map if missing, and one D_2 is built per entry in the map's iteration order.
     */
    fun collectThreads(
        map: MutableMap<Thread, Array<StackTraceElement>>,
        threadIds: ArrayList<Long>?,
        suppressCrashed: Boolean,
        attachStacktrace: Boolean
    ): ArrayList<D_2>? {
        val currentThread: Thread = Thread.currentThread()
        if (!map.isEmpty()) {
            val threads: ArrayList<D_2> = ArrayList()
            if (!map.containsKey(currentThread)) {
                map.put(currentThread, currentThread.getStackTrace())
            }
            for ((key, value) in map) {
                // A thread is marked crashed when it is the current thread or its id is in
                // threadIds; suppressCrashed turns this off for every thread.
                val crashed: Boolean = (key === currentThread && !suppressCrashed) || (threadIds != null && threadIds.contains(
                    key.getId()
                ) && !suppressCrashed)
                val stackTrace: Array<StackTraceElement> = value
                val thread: Thread = key
                val sentryThread: D_2 = D_2()
                sentryThread.c = (thread.getName())
                sentryThread.b = (thread.getPriority())
                sentryThread.a = (thread.getId())
                sentryThread.g = (thread.isDaemon())
                sentryThread.d = (thread.getState().name)
                sentryThread.e = (crashed)
                if (attachStacktrace) {
                    // Frames come from the G6.c delegate's n. A null or empty result leaves i_3
                    // unset rather than attaching an empty stack trace.
                    val frames = (delegate as G6.c).n(stackTrace, false)
                    if (frames != null && !frames.isEmpty()) {
                        val stacktrace: B_2 = B_2(frames)
                        stacktrace.c = true
                        sentryThread.i_3 = stacktrace
                    }
                }
                threads.add(sentryThread)
            }
            return threads
        }
        return null
    }

    override fun getFormat(): Int {
        return (delegate as zzyb).a
    }

    /**
     * Returns the bounding box of the points: (2, 5) and (7, 1) give Rect(2, 1, 7, 5). An empty
     * array leaves left and top at Int.MAX_VALUE and right and bottom at Int.MIN_VALUE.
     */
    override fun j(): Rect? {
        val points: Array<Point> = (delegate as zzyb).e ?: return null
        var maxX: Int = Int.MIN_VALUE
        var maxY: Int = Int.MIN_VALUE
        var minX: Int = Int.MAX_VALUE
        var minY: Int = Int.MAX_VALUE
        for (point in points) {
            val x: Int = point.x
            val y: Int = point.y
            minX = Math.min(minX, x)
            maxX = Math.max(maxX, x)
            minY = Math.min(minY, y)
            maxY = Math.max(maxY, y)
        }
        return Rect(minX, minY, maxX, maxY)
    }

    /**
     * Needs the kind 22 delegate. f runs before close, the same pair getFeatureFlags performs.
     */
    override fun clear() {
        val lock: io.sentry.util.a_2 = (delegate as io.sentry.util.a_2)
        lock.f()
        lock.close()
    }

    override fun k(): String {
        return (delegate as zzyb).c
    }

    companion object {

        @JvmStatic
        fun dispatchTrace(vararg objArr: Any?) {
            Pa.a_2.b.forEach {
                val arr: Array<out Any?>? = Arrays.copyOf(objArr, objArr.size)
                it.dispatchTrace(*arr!!)
            }
        }


        @JvmStatic
        fun dispatchInfo(vararg objArr: Any?) {
            Pa.a_2.b.forEach {
                val arr: Array<out Any?>? = Arrays.copyOf(objArr, objArr.size)
                it.dispatchInfo(*arr!!)
            }
        }


        @JvmStatic
        fun dispatchError(vararg objArr: Any?) {
            Pa.a_2.b.forEach {
                val arr: Array<out Any?>? = Arrays.copyOf(objArr, objArr.size)
                it.dispatchError(*arr!!)
            }
        }


        @JvmStatic
        fun dispatchWarning(vararg objArr: Any?) {
            Pa.a_2.b.forEach {
                val arr: Array<out Any?>? = Arrays.copyOf(objArr, objArr.size)
                it.dispatchWarning(*arr!!)
            }
        }


        @JvmStatic
        fun dispatchClose() {
            Pa.a_2.b.forEach {
                it.dispatchClose()
            }
        }


        @JvmStatic
        fun dispatchDebug(vararg objArr: Any?) {
            Pa.a_2.b.forEach {
                val vararg = Arrays.copyOf(objArr, objArr.size)
                it.dispatchDebug(*vararg!!)
            }
        }
    }

    /**
     * Closes the delegate just as clear does and always returns null.
     */
    override fun getFeatureFlags(): io.sentry.protocol.j_2? {
        (delegate as io.sentry.util.a_2).f()
        (delegate as io.sentry.util.a_2).close()
        return null
    }

    /**
     * Builds a fresh kind 22 instance with its own a_2 object instead of sharing this one's.
     */
    override fun clone_2(): io.sentry.featureflags.b_2 {
        return Dispatcher2(22)
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Kind 22 gets a new instance. Other kinds go through Object.clone, which throws
        // CloneNotSupportedException unless the class implements Cloneable.
        return if (kind != 22) {
            super.clone()
        } else {
            Dispatcher2(22)
        }
    }

    /**
     * Both arguments are checked first. A missing outbox path, or one rejected by C1_2.d, is
     * logged as an error and gives null; otherwise the sender is set up from options and paired
     * with a File for that path.
     */
    override fun b(scopes: c0_2, options: SentryOptions): B1_2? {
        io.sentry.util.b_2.u(scopes, "Scopes are required")
        io.sentry.util.b_2.u(options, "SentryOptions is required")
        val outboxPath: String? = (delegate as io.sentry.android.core.q).b.getOutboxPath()
        if (outboxPath == null || !C1_2.d(options.getLogger(), outboxPath)) {
            options.getLogger().g(SentryLevel.ERROR, "No outbox dir path is defined in options.")
            return null
        } else {
            val outboxSender: g1_2 =
                g1_2(scopes, options.getEnvelopeReader(), options.getSerializer(), options.getLogger(), options.getFlushTimeoutMillis(), options.getMaxQueueSize())
            return B1_2(options.getLogger(), outboxPath, outboxSender, File(outboxPath))
        }
    }

    /**
     * Wraps the delegate's flow in a mode 0 FlowOperator before passing it to
     * kotlinx.coroutines.flow.d.k.
     */
    override suspend fun c(): Any? {
        val flowProvider: coil.compose.a_2 = (delegate as coil.compose.a_2)
        val flow: kotlinx.coroutines.flow.i_2 = flowProvider.b
        return kotlinx.coroutines.flow.d.k(FlowOperator(flow, 0))
    }

    override fun zza(): q7 {
        val builder = com.google.crypto.tink.internal.s()
        // W6.a_2.c() chooses between the thick and thin module types anew on every call.
        val moduleType: zzra = if (W6.a_2.c()) zzra.TYPE_THICK else zzra.TYPE_THIN

        val payload: zzrb = (delegate as zzrb)
        builder.c = moduleType
        val wrapper: G6.c = G6.c(5, false)
        wrapper.b = payload
        builder.e = l5(wrapper)
        return q7(builder, 0)
    }

    /**
     * Returns the delegate's own array, the same one j reads, not a copy.
     */
    override fun r(): Array<Point>? {
        return (delegate as zzyb).e
    }

    override fun l(): Int {
        return (delegate as zzyb).f
    }

}
