/*
 * Packs several unrelated behaviours into one class whose three untyped slots get their meaning
 * from the constructor that filled them, and each method casts the slots to the types it expects.
 * encode and accept use the slots as lookup tables or functions. debounceAd keeps a per-zone timer
 * map in third and reads durations from the config in second. The CompletableObserver methods
 * treat first, second and third as a subscription set, a done flag and the downstream observer. A
 * method only works on an instance built with matching slot types.
 */
package io.sentry

import com.google.firebase.encoders.EncodingException
import app.di.scope.ConfigSource
import consent.ConsentStore
import io.reactivex.CompletableObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function
import io.reactivex.plugins.RxJavaPlugins
import ir.tapsell.core.utils.common.rx.b_2
import ir.tapsell.mediation.tpslbp
import ir.tapsell.mediation.tpslcc
import app.log.LogHolder
import ad.mediation.AdRequestManager
import observable.DebounceTimer
import observable.DebounceTimerBase
import app.encoding2.Durations
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

// Shared holder: what first, second and third hold depends on kind
// (3 debounces ad requests, 4 debounces ad shows, 5 holds the consent handler).
internal class AdEventHandler : BiConsumer<Any?, Any?>, CompletableObserver {

    /**
     * Set by the typed constructors (0, 3, 4 or 5) or passed through by the general one; only
     * debounceAd branches on it.
     */
    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(first: Any?, kind: Int, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    @Throws(IOException::class)
    fun encode(obj: Any?, output: ByteArrayOutputStream) {
        val objectEncoders = first as HashMap<Class<*>, t6.c<*>>
        // The context is built before the null check, so a null object returns right after it is
        // built, without any lookup.
        val context = w6.e(output, objectEncoders, second as HashMap<*, *>, third as t6.c<*>)
        if (obj == null) {
            return
        }
        // Lookup is by exact runtime class, so a subclass of a registered type finds no entry and
        // gets an EncodingException.
        val objectEncoder = objectEncoders[obj.javaClass] as t6.c<Any?>?
            ?: throw EncodingException("No encoder for ${obj.javaClass}")
        objectEncoder.a(obj, context)
    }

    /**
     * Groups t2 into the map t1: third derives the key, first creates the collection for a new
     * key, and second derives the stored value. For example, with key = length and value =
     * identity, "ab" creates the collection under 2, and "cd" is then added to that same
     * collection.
     */
    override fun accept(t1: Any?, t2: Any?) {
        val map = t1 as MutableMap<Any?, MutableCollection<Any?>>
        val key = (third as Function<Any?, Any?>).apply(t2)
        var collection = map[key]
        // A key that is present but mapped to null is treated as missing and gets a fresh
        // collection.
        if (collection == null) {
            collection = (first as Function<Any?, MutableCollection<Any?>>).apply(key)
            map[key] = collection
        }
        collection.add((second as Function<Any?, Any?>).apply(t2))
    }

    // Creates one debounce timer per zone on first use, then triggers it
    fun debounceAd(zoneId: String, block: (Any?) -> Unit) {
        // Only kind 3 takes the request branch; every other kind, not just 4, takes the show
        // branch.
        when (kind) {
            3 -> {
                LogHolder.instance.debug("Request", "Ad request was invoked.", Pair("ZoneId", zoneId))
                val listOfAdRequests = third as LinkedHashMap<String, DebounceTimer>
                // The timer is created and configured once per zone; later calls for the same zone
                // reuse it.
                if (!listOfAdRequests.containsKey(zoneId)) {
                    listOfAdRequests[zoneId] = DebounceTimer()
                    val timer: DebounceTimerBase? = listOfAdRequests[zoneId]
                    if (timer != null) {
                        // The debounce window comes from the config key, with 300 ms passed as the
                        // default.
                        timer.switch(
                            (second as ConfigSource).getDuration(
                                "adRequestDebounceTime",
                                Durations.ofMillis(300L)
                            )
                        )
                        // Links the new timer to an object built from this handler, the zone and
                        // block; block is captured only here, so later calls for the same zone
                        // keep the first block.
                        b_2.a(timer, tpslbp.tpsla(this, zoneId, block))
                    }
                }
                val timer: DebounceTimerBase? = listOfAdRequests[zoneId]
                // Every call, including the first, notifies the zone's timer with true.
                timer?.notify(true)
                return
            }
            else -> {
                LogHolder.instance.debug("Show", "Ad show was invoked.")
                val listOfAdShows = third as LinkedHashMap<String, DebounceTimer>
                if (!listOfAdShows.containsKey(zoneId)) {
                    listOfAdShows[zoneId] = DebounceTimer()
                    val timer: DebounceTimerBase? = listOfAdShows[zoneId]
                    if (timer != null) {
                        timer.switch(
                            (second as ConfigSource).getDuration(
                                "adShowDebounceTime",
                                Durations.ofMillis(300L)
                            )
                        )
                        // Same wiring as the request branch, but using tpslcc instead of tpslbp.
                        b_2.a(timer, tpslcc.tpsla(this, zoneId, block))
                    }
                }
                val timer: DebounceTimerBase? = listOfAdShows[zoneId]
                timer?.notify(true)
                return
            }
        }
    }

    override fun onComplete() {
        // compareAndSet lets only the first terminal event, from any source, dispose the remaining
        // subscriptions and reach the downstream observer.
        if ((second as AtomicBoolean).compareAndSet(false, true)) {
            (first as CompositeDisposable).dispose()
            (third as CompletableObserver).onComplete()
        }
    }

    override fun onError(e: Throwable) {
        if ((second as AtomicBoolean).compareAndSet(false, true)) {
            (first as CompositeDisposable).dispose()
            (third as CompletableObserver).onError(e)
            return
        }
        // Errors that arrive after termination cannot go downstream, so they are passed to the
        // global RxJavaPlugins error handler.
        RxJavaPlugins.onError(e)
    }

    /**
     * Each upstream is tracked so that the first terminal event cancels all the others.
     */
    override fun onSubscribe(upstream: Disposable) {
        (first as CompositeDisposable).add(upstream)
    }

    constructor(
        userConsentHandler: com.google.firebase.messaging.x,
        consentStore: ConsentStore?,
        lifecycle: io.sentry.internal.debugmeta.c
    ) {
        kind = 5
        first = userConsentHandler
        second = consentStore
        third = lifecycle
    }

    constructor(showHandler: ir.tapsell.mediation.m_2, appConfig: ConfigSource?) {
        // Each instance gets its own empty timer map, so debounce state is not shared between
        // handlers.
        kind = 4
        first = showHandler
        second = appConfig
        third = LinkedHashMap<String, DebounceTimer>()
    }

    constructor(requestHandler: AdRequestManager, appConfig: ConfigSource?) {
        kind = 3
        first = requestHandler
        second = appConfig
        third = LinkedHashMap<String, DebounceTimer>()
    }

    /**
     * Kind 0 stores the owner and value, with an immutable empty map in third.
     */
    constructor(owner: L2_2?, value: Double?) {
        kind = 0
        first = owner
        second = value
        third = Collections.EMPTY_MAP
    }
}
