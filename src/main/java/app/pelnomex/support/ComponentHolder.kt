/*
 * Packs several unrelated roles into one class whose five untyped slots are filled by whichever
 * constructor or factory built the instance. Each method casts the slots back to the types its own
 * constructor stored, so calling a method on an instance built for another role fails at the cast.
 * In the dependency role, loadModules indexes module definitions into the ConfigSource held in
 * queue and records scope qualifiers in the ScopeRegistry held in separator, and
 * createEagerInstances and createScope later read those same registries. In the connection role, a
 * Z1_2 client connects on its own HandlerThread and the callbacks put a result or an error
 * response into a LinkedBlockingQueue. Other roles hold Sentry trace values, a preferences-backed
 * string queue, or providers that get combines into a Scheduler.
 */
package app.pelnomex.support

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.DeadObjectException
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Log
import app.di.scope.ConfigSource
import app.di.scope.ScopeRegistry
import app.di2.InstanceProvider
import app.image.fetch.FetcherFactory
import app.keys.TypeKey
import app.mapper.UriMapper
import app.reflect.ClassNameCache
import backend.BackendRegistry
import binder.BaseProxy
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.internal.atv_ads_framework.Z_2
import com.google.android.gms.internal.pal.Z1_2
import com.google.android.gms.internal.pal.b0
import com.google.android.gms.internal.pal.b2_2
import com.google.android.gms.internal.pal.q
import com.google.android.gms.internal.pal.zzadi
import com.google.android.gms.internal.pal.zzhi
import com.google.android.gms.internal.pal.zzhk
import extension.ExtensionManager
import instances.InstanceContext
import instances.InstanceFactory
import instances.SingleInstanceFactory
import io.sentry.I2_2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.protocol.w
import io.sentry.z2_2
import ir.tapsell.mediation.E_2
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import kotlin.Pair
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import modules.Module
import org.koin.androidx.scope.ScopeFragment
import org.koin.core.error.DefinitionOverrideException
import org.koin.core.error.InstanceCreationException
import org.koin.core.error.ScopeAlreadyCreatedException
import org.koin.core.logger.Level
import parameters.ParametersHolder
import persistence.EventStore
import provision.Provider
import scheduling.Scheduler
import scopes.KoinScope
import synchronization.SynchronizationGuard

/**
 * Holder whose five slots take a different meaning depending on the constructor used.
 */
class ComponentHolder : Provider<Any>, BaseGmsClient.BaseConnectionCallbacks,
    BaseGmsClient.BaseOnConnectionFailedListener {

    /**
     * First slot. It holds the logger in mode 11 and in the scope-context form, and the Z1_2
     * client in the connection form. loadQueue puts SharedPreferences here, the Sentry forms put a
     * w here, and get reads it as an InstanceProvider.
     */
    @JvmField
    var backing: Any? = null
    /**
     * onConnected sends this slot as the first string of the request, loadQueue uses it as the
     * preferences key, and addPendingType expects a mutable ArrayList here.
     */
    @JvmField
    var key: Any? = null
    /**
     * Holds the ScopeRegistry that createScope, loadModules and getScopeRegistry cast to. It can
     * also hold the second request string, or the split pattern used by loadQueue.
     */
    @JvmField
    var separator: Any? = null
    /**
     * Holds the ConfigSource read by loadModules and createEagerInstances. It can also hold the
     * LinkedBlockingQueue that receives the connection result, or the ArrayDeque of loaded
     * strings.
     */
    @JvmField
    var queue: Any? = null
    /**
     * Holds the HandlerThread that onConnected quits, or the descriptive text of the scope-context
     * form. Other constructors store their last value here.
     */
    @JvmField
    var extra: Any? = null

    // The mode selects which set of slots is filled.
    constructor(mode: Int) {
        // Mode 7 fills the Sentry slots with a fresh w and I2_2, with no parent and no baggage.
        // Mode 11 builds the dependency wiring. Any other mode fills all five slots with a_2
        // instances.
        when (mode) {
            7 -> initSentry(w(), I2_2(), null, null, null)
            11 -> {
                val level = Level.NONE
                val logger = E_2(7)
                logger.b = level
                backing = logger
                // Z_2, ScopeRegistry and ConfigSource are each built with this holder. The
                // registries are kept in separator and queue, where loadModules, createScope and
                // createEagerInstances look for them.
                key = Z_2(this)
                separator = ScopeRegistry(this)
                queue = ConfigSource(this)
                ConcurrentHashMap<Any, Any>()
                HashMap<Any, Any>()
                extra = ExtensionManager(1)
            }
            else -> {
                backing = ir.tapsell.core.utils.common.a_2()
                key = ir.tapsell.core.utils.common.a_2()
                separator = ir.tapsell.core.utils.common.a_2()
                queue = ir.tapsell.core.utils.common.a_2()
                extra = ir.tapsell.core.utils.common.a_2()
            }
        }
    }

    /**
     * Stores the two strings that onConnected sends, then builds the client on a started thread
     * with this object as both callbacks and starts connecting at once. The outcome arrives
     * through onConnected, onConnectionFailed or onConnectionSuspended.
     */
    constructor(context: Context, dbName: String, operationTableName: String) {
        key = dbName
        separator = operationTableName
        val handlerThread = HandlerThread("GassClient").also {
            extra = it
            // The thread must be running before its looper is read for the client.
            it.start()
        }
        backing = Z1_2(context, handlerThread.looper, this, this)
        // The queue has to exist before checkAvailabilityAndConnect runs, because every callback
        // puts its result into it.
        queue = LinkedBlockingQueue<Any>()
        (backing as Z1_2).checkAvailabilityAndConnect()
    }

    /**
     * Delegates with bindingNum false and no category or priority. queue becomes false for any
     * non-null id, and a null id throws.
     */
    constructor(id: Boolean?, millis: Double?) : this(id, millis, null, false, null)

    /**
     * Same as the two-argument form, but also keeps categoryName in separator.
     */
    constructor(id: Boolean?, millis: Double?, categoryName: Double?) : this(id, millis, categoryName, false, null)

    /**
     * Scope-context form used by createEagerInstances. extra becomes text of the form t:'<class
     * name>' - q:'null', taken from ClassNameCache.
     */
    constructor(logger: E_2, scope: KoinScope, clazz: KClass<*>, tag: ParametersHolder?) {
        backing = logger
        key = scope
        separator = clazz
        queue = tag
        extra = "t:'${ClassNameCache.getClassName(clazz)}' - q:'null'"
    }

    /**
     * Both Booleans are unwrapped with !!, so a null id always throws. A null bindingNum throws
     * only when id is true, because && skips the right side when id is false. For example, id true
     * with bindingNum false stores queue = false.
     */
    constructor(id: Boolean?, millis: Double?, categoryName: Double?,
                bindingNum: Boolean?, priority: Double?) {
        key = id
        backing = millis
        separator = categoryName
        queue = id!! && bindingNum!!
        extra = priority
    }

    constructor(propertyName: w?, isFirstAccess: I2_2?, positionChange: I2_2?,
                requestData: io.sentry.c?, responseData: Boolean?) {
        initSentry(propertyName, isFirstAccess, positionChange, requestData, responseData)
    }

    /**
     * Copies a Sentry-form holder by feeding its slots back into the five-argument form.
     * other.extra goes in as requestData, so it passes through b_2.h again rather than being
     * stored directly.
     */
    constructor(other: ComponentHolder) : this(
        other.backing as w?,
        other.separator as I2_2?,
        other.queue as I2_2?,
        other.extra as io.sentry.c?,
        other.key as Boolean?
    )

    /**
     * Every slot stays null until a caller such as loadQueue assigns it.
     */
    constructor()

    /**
     * propertyName goes to backing, the two I2_2 values go to separator and queue, and
     * responseData goes to key. extra receives the result of b_2.h over requestData and
     * responseData.
     */
    private fun initSentry(
        propertyName: w?, isFirstAccess: I2_2?,
        positionChange: I2_2?, requestData: io.sentry.c?,
        responseData: Boolean?
    ) {
        backing = propertyName
        separator = isFirstAccess
        queue = positionChange
        extra = io.sentry.util.b_2.h(
            requestData,
            responseData,
            null,
            null
        )
        key = responseData
    }

    /**
     * Needs queue to hold a mutable ArrayList. Pairs are appended in call order with no duplicate
     * check.
     */
    fun addPendingEntry(factory: FetcherFactory<*>, type: Class<*>) {
        (queue as ArrayList<Pair<FetcherFactory<*>, Class<*>>>).add(
            Pair(factory, type)
        )
    }

    fun addPendingType(mapper: UriMapper, type: Class<*>) {
        (key as ArrayList<Pair<UriMapper, Class<*>>>).add(
            Pair(mapper, type)
        )
    }

    /**
     * Runs every factory registered as eager once, then logs the elapsed time in milliseconds.
     */
    @Throws(InstanceCreationException::class)
    fun createEagerInstances() {
        val logger = backing as E_2
        logger.a("Create eager instances ...")
        val start = TimeSource.Monotonic.markNow()

        // The factories are copied and the map is cleared before any of them runs. Each factory
        // therefore runs once per call, and a later call runs only factories added since.
        val registry = queue as ConfigSource
        val instances = registry.instances
        val factories = arrayListOf(*instances.values.toTypedArray())
        instances.clear()

        // Every factory.get receives one context holder built on the root scope, with
        // InstanceContext as its class and no parameters.
        val koin = registry.koin as ComponentHolder
        val context = ComponentHolder(
            koin.backing as E_2,
            (koin.separator as ScopeRegistry).rootScope,
            InstanceContext::class,
            null
        )
        for (factory in factories) {
            factory.get(context)
        }
        val elap = start.elapsedNow()
        // Dividing microseconds by 1000 keeps the fraction, so 1530 µs is logged as 1.53 ms.
        logger.a("Created eager instances in ${elap.toDouble(DurationUnit.MICROSECONDS) / 1000.0} ms")
    }

    /**
     * The qualifier is recorded before the id check, so even a rejected call leaves the qualifier
     * known.
     */
    fun createScope(scopeId: String, qualifier: TypeKey, source: ScopeFragment?, scopeArchetype: TypeKey?): KoinScope {
        val registry = separator as ScopeRegistry
        val mtx = registry.scopesById
        val rootChildScope: ComponentHolder = registry.koin
        val scopeLogger = rootChildScope.backing as E_2
        scopeLogger.a("| (+) Scope - id:'$scopeId' q:'$qualifier'")
        val mtx2 = registry.knownQualifiers
        if (!mtx2.contains(qualifier)) {
            scopeLogger.a("| Scope '$qualifier' not defined. Creating it ...")
            mtx2.add(qualifier)
        }
        // Ids must be unique in scopesById. A duplicate throws before any scope is built or
        // stored.
        if (mtx.containsKey(scopeId)) {
            throw ScopeAlreadyCreatedException(
                "Scope with id '$scopeId' is already created"
            )
        }
        val scope = KoinScope(qualifier, scopeId, scopeArchetype, rootChildScope, 4)
        if (source != null) {
            scopeLogger.a("|- Scope source set id:'$scopeId' -> $source")
            scope.source = source
        }
        // The new scope is linked to the root scope before it is published in scopesById.
        scope.linkTo(registry.rootScope)
        mtx.put(scopeId, scope)
        return scope
    }

    fun getScopeRegistry(): ScopeRegistry {
        return separator as ScopeRegistry
    }

    /**
     * Each call builds a new Scheduler from whatever the five slot providers return, in this
     * order: executor, backend registry, config, event store and guard.
     */
    override fun get(): Any {
        return Scheduler(
            (backing as InstanceProvider<*>).get() as Executor,
            (key as InstanceProvider<*>).get() as BackendRegistry,
            (separator as ConfigSource).get() as ConfigSource,
            (queue as InstanceProvider<*>).get() as EventStore,
            (extra as InstanceProvider<*>).get() as SynchronizationGuard
        )
    }

    /**
     * Collects the given modules and everything they include, each once. It then indexes each
     * module's mappings by key and its eager factories by definition hash, and finally records
     * every module's scopes as known qualifiers. With flag false, a key that is already present
     * throws DefinitionOverrideException. With flag true, the new definition replaces the old one
     * and a warning is logged.
     */
    fun loadModules(mtx1: List<Module>, flag: Boolean) {
        val set = LinkedHashSet<Module>()
        // Depth-first walk over the given modules and everything they include.
        val queue = kotlin.collections.ArrayDeque(mtx1.asReversed())
        while (queue.isNotEmpty()) {
            val module = queue.removeLast()
            // set.add returns false for a module already seen, so shared or cyclic includes are
            // expanded only once, and the set keeps first-visit order.
            if (set.add(module)) {
                (module.includedModules as ArrayList<Module>).forEach {
                    if (!set.contains(it)) {
                        queue.addLast(it)
                    }
                }
            }
        }
        val fileProvider = this.queue as ConfigSource
        val pairs = fileProvider.instances
        for (element in set) {
            for (value in element.mappings.entries) {
                val keyX = value.key as String
                val beanDefinition = value.value as InstanceFactory
                val log = (fileProvider.koin as ComponentHolder).backing as E_2
                val definition = beanDefinition.definition
                val mtx = fileProvider.mappings
                // A non-null previous can also come from a definition added earlier in this same
                // call.
                val previous = mtx[keyX]
                if (previous != null) {
                    if (!flag) {
                        throw DefinitionOverrideException(
                            "Already existing definition for $definition at $keyX"
                        )
                    }
                    val text = "(+) override index '$keyX' -> '$definition'"
                    log.d(Level.WARNING, text)
                    // Looks for an eager factory with the same definition as the incoming one. If
                    // one is found, the eager entry keyed by that definition's hash is dropped.
                    var previousIndex: SingleInstanceFactory? = null
                    for (element2 in pairs.values) {
                        if (element2.definition == definition) {
                            previousIndex = element2
                            break
                        }
                    }
                    if (previousIndex != null) {
                        pairs.remove(definition.hashCode())
                    }
                }
                log.a("(+) index '$keyX' -> '$definition'")
                // Once no exception has been thrown, the incoming definition always takes the key.
                mtx[keyX] = beanDefinition
            }
            // Eager factories are keyed by the definition's hashCode, so of two factories with
            // equal hashes only the later one is kept.
            for (module in element.eagerInstances) {
                val factory = module as SingleInstanceFactory
                pairs[factory.definition.hashCode()] = factory
            }
        }
        val scopeRegistry = separator as ScopeRegistry
        for (module in set) {
            scopeRegistry.knownQualifiers.addAll(module.scopes)
        }
    }

    /**
     * Runs after the client connects. It fetches the bound service, sends a request holding the
     * two stored strings, and queues the reply's b value, or an error response if anything fails.
     */
    override fun onConnected(cargo: Bundle?) {
        val queue = this.queue as LinkedBlockingQueue<Any>
        val thread = this.extra as HandlerThread

        var service: BaseProxy? = null
        // If fetching the service throws IllegalStateException or DeadObjectException, service
        // stays null. Nothing is then queued, and the client and thread are left running.
        try {
            service = (this.backing as Z1_2).service as b2_2
        } catch (e: IllegalStateException) {
        } catch (e: DeadObjectException) {
        }
        if (service != null) {
            try {
                val adRequest = zzhi(
                    1,
                    this.key as String,
                    this.separator as String
                )
                // The leading 1 marks a present request in the parcel. In the reply, a leading 0
                // means no zzhk follows, and any other value means one does.
                val obtain = service.obtainRequest()
                obtain.writeInt(1)
                adRequest.writeToParcel(obtain, 0)
                val obtain2 = service.transactAndRead(1, obtain)
                val creator = zzhk.CREATOR
                val obj = if (obtain2.readInt() == 0) null else creator.createFromParcel(obtain2)
                obtain2.recycle()
                // A null reply throws at the !! below, and the Throwable handler turns that into
                // an error response.
                val zzhk = obj as zzhk?
                if (zzhk!!.b == null) {
                    // A missing b is parsed from c, and c is cleared afterwards. Parse failures
                    // are rethrown as IllegalStateException, which the outer handler converts into
                    // an error response.
                    try {
                        zzhk.b =
                            b0.c0(zzhk.c, q.a())
                        zzhk.c = null
                    } catch (e: zzadi) {
                        throw IllegalStateException(e)
                    } catch (e: NullPointerException) {
                        throw IllegalStateException(e)
                    }
                }
                zzhk.zzb()
                // The constructor's LinkedBlockingQueue has no bound, so this put does not wait
                // for space.
                queue.put(zzhk.b)
            } catch (e: Throwable) {
                try {
                    // Every failure above, including the casts and the !!, ends up here, so the
                    // queue still receives a value.
                    queue.put(buildErrorResponse())
                } catch (e: InterruptedException) {
                }
            } finally {
                // The client is disconnected and the thread quit whether the request succeeded or
                // failed, so each connection serves exactly one request.
                disconnect()
                thread.quit()
            }
        }
    }

    /**
     * Failure and suspension both queue the same error response. If the thread is interrupted
     * while putting, that value is dropped silently.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        try {
            (queue as LinkedBlockingQueue<Any>).put(buildErrorResponse())
        } catch (e: InterruptedException) {
        }
    }

    override fun onConnectionSuspended(i: Int) {
        try {
            (queue as LinkedBlockingQueue<Any>).put(buildErrorResponse())
        } catch (e: InterruptedException) {
        }
    }

    /**
     * Disconnects only while the client is connected or connecting. Repeated calls, a client that
     * never connected, and a null backing all do nothing.
     */
    fun disconnect() {
        val gassClient = backing as Z1_2?
        if (gassClient != null && (gassClient.isConnected || gassClient.isConnecting)) {
            gassClient.disconnect()
        }
    }

    companion object {

        /**
         * Builds a holder over the string stored in preferences under topic_operation_queue. It
         * splits that string on "," and loads the non-empty parts into the ArrayDeque in queue,
         * holding that deque's lock while loading.
         */
        fun loadQueue(sharedPreferences: SharedPreferences, collectionUpdate: ScheduledThreadPoolExecutor): ComponentHolder {
            val operationQueue = ComponentHolder()
            operationQueue.apply {
                queue = ArrayDeque<Any>()
                backing = sharedPreferences
                key = "topic_operation_queue"
                separator = ","
                extra = collectionUpdate
            }

            synchronized((operationQueue.queue as ArrayDeque<Any>)) {
                (operationQueue.queue as ArrayDeque<Any>).clear()
                val queueName = (operationQueue.key as String)
                val nodeHost = (operationQueue.backing as SharedPreferences)
                val operationString = nodeHost.getString(queueName, "")
                // A missing or empty stored string leaves the deque empty.
                if (TextUtils.isEmpty(operationString)) {
                    return operationQueue
                }

                if (!operationString!!.contains((operationQueue.separator as String))) {
                    return operationQueue
                }

                // Queue members are separated via a configured separator string.
                val operations =
                    operationString.split((operationQueue.separator as String).toRegex())

                if (operations.isEmpty()) {
                    Log.e(
                        "FirebaseMessaging",
                        "Corrupted queue. Please check the queue contents and item separator provided"
                    )
                }
                for (operation in operations) {
                    if (!TextUtils.isEmpty(operation)) {
                        (operationQueue.queue as ArrayDeque<Any?>).add(operation)
                    }
                }
            }

            return operationQueue
        }

        /**
         * Returns the mode-7 holder when the org ID check fails. Otherwise it returns a holder
         * built from z2's values, a fresh I2_2 and the baggage c3.
         */
        fun continueTrace(z2: z2_2?, c3: io.sentry.c?, options: SentryOptions?): ComponentHolder {
            if (options != null) {
                val effectiveOrgId: String? = options.getEffectiveOrgId()
                // c3 must be non-null whenever options is given. A blank org ID in the baggage
                // counts as absent.
                var baggageOrgId: String? = c3!!.b("sentry-org_id")
                if (baggageOrgId != null && !baggageOrgId.trim { it <= ' ' }.isEmpty()) {
                    baggageOrgId = baggageOrgId.trim { it <= ' ' }
                } else {
                    baggageOrgId = null
                }
                // When both IDs are present they must match. With only one present, the check
                // fails only if strict continuation is on, and with neither present it never
                // fails. For example, org "1" with no baggage org fails when strict is on and
                // continues when strict is off.
                val strictTraceFailure: Boolean = if (effectiveOrgId != null && baggageOrgId != null)
                    effectiveOrgId != baggageOrgId
                else
                    ((options.isStrictTraceContinuation) && (effectiveOrgId != null || baggageOrgId != null) &&
                            (effectiveOrgId == null || effectiveOrgId != baggageOrgId))
                if (strictTraceFailure) {
                    options.logger.g(
                        SentryLevel.DEBUG,
                        "Not continuing trace due to strict org ID validation failure."
                    )
                    return ComponentHolder(7)
                }
            }

            val i2 = I2_2()
            // z2 must be non-null on this path, including when options is null.
            return ComponentHolder(
                propertyName = z2!!.a, isFirstAccess = i2, positionChange = z2.b, requestData = c3,
                responseData = z2.c
            )
        }

        // Response queued when the service call cannot produce one.
        fun buildErrorResponse(): b0 {
            val obtain = b0.M()
            obtain.g(32768L)
            return obtain.d() as b0
        }
    }
}
