package ad.mediation

import app.di.scope.ConfigSource
import app.encoding2.Durations
import app.encoding2.MediatorContext
import app.log.LogEntry
import app.log.LogHolder
import app.log.LogTag
import app.support.AppStatusResolver
import app.support.ExecutorHolder
import app.support.TaskRunner
import io.sentry.r1
import io.sentry.v1_2
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.log.LogLevel
import ir.tapsell.core.utils.common.rx.b_2
import ir.tapsell.mediation.A_2
import ir.tapsell.mediation.B_2
import ir.tapsell.mediation.e
import ir.tapsell.mediation.r
import ir.tapsell.mediation.tpslbr
import ir.tapsell.mediation.tpsldp
import ir.tapsell.mediation.tpsldz
import ir.tapsell.mediation.u
import ir.tapsell.mediation.w
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.tpslj
import ir.tapsell.mediation.ad.request.state.InactiveAppStatusError
import ir.tapsell.mediation.ad.request.state.InvalidRequestStateError
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.adnetwork.AdNetwork
import kotlin.NoWhenBranchMatchedException

/**
 * Drives a waterfall per request id, trying adNetworks one at a time until the state holder stops
 * it.
 */
class AdRequestManager(
    waterfallProvider: MediatorContext,
    requestStateHolder: e,
    adapterProvider: A_2,
    networkInfoHelper: v1_2,
    asyncExecutor2: r1,
    appStatusProvider: ConfigSource
) {
    /**
     * Keyed by request id. Both maps are filled in requestAd's waterfall callback before the first
     * sendRequest.
     */
    internal val requestStates = LinkedHashMap<String, Any?>();
    internal val waterfalls = LinkedHashMap<String, Waterfall>();
    private val waterfallProvider = waterfallProvider;
    internal val requestStateHolder = requestStateHolder;
    private val adapterProvider = adapterProvider;
    private val networkInfoHelper = networkInfoHelper;
    private val asyncExecutor = asyncExecutor2;
    private val appStatusProvider = appStatusProvider;

    /**
     * The subscriptions are made at construction, so emissions on f and g from the first request
     * are received.
     */
    init {
        val stateHolder = requestStateHolder.a;
        b_2.a(stateHolder.f, tpslj.tpsla(this));
        b_2.a(stateHolder.g, tpslj.tpslb(this));
    };

    /**
     * Requires ad.adData to be the request id. Nothing is requested when the request is unknown,
     * its c flag is set, or no network remains in state u.
     */
    fun sendRequest(ad: BaseAd) {
        val requestId = ad.adData as String
        val adNetworkState = requestStateHolder.b[requestId]
        val stateHolder = requestStateHolder.a
        val requestState = stateHolder.b[requestId]
        var adNetwork: AdNetwork.Name? = null
        if (requestState != null && !requestState.c) {
            // take the first adNetwork that has not been requested yet
            val next = requestState.a.firstOrNull { it.b is u }
            if (next != null) {
                if (next.b is u) {
                    // Marking the network with a start time keeps it from being picked again and
                    // gives FillCallback its latency base.
                    next.b = w(Durations.now())
                }
                adNetwork = next.a
            }
            if (adNetwork != null) {
                // FillCallback compares against this entry to decide whether a failure should
                // advance the waterfall.
                stateHolder.c[requestId] = adNetwork
            }
        }
        val networkRequest = if (adNetwork != null) r(adNetwork, listOf(requestId)) else null
        if (networkRequest != null) {
            val ids = networkRequest.b
            val name = networkRequest.a
            // Throws if called before requestAd has stored the waterfall for this id.
            val waterfall = waterfalls[requestId]
                ?: throw InvalidRequestStateError("No waterfall was found in memory for the on-going request.")
            val config = waterfall.d.firstOrNull { it.a == name }
                ?: throw TapsellException("No config was available in waterfall for requested adNetwork")
            // The network's own zone, config.b, replaces the mediation zone. Ad types other than
            // the two listed throw.
            val request = when (ad) {
                is ProfileState2 -> BannerAd(ids, config.b, ad.bannerSize)
                is PreRollVideoAd -> PreRollVideoRequest(
                    ids,
                    config.b,
                    ad.container,
                    ad.videoPlayer,
                    ad.videoPath,
                )
                else -> throw NoWhenBranchMatchedException()
            }
            val requestIds = request.reporter as List<*>
            val type = request.adType as AdType
            // config.d is the timeout handed to the callback.
            val requestCallback = FillCallback(this, networkRequest, config, ad, ids, config.d)
            //try to request ad
            val adapter = adapterProvider.a(name, type)
            // Without a B_2 adapter, each id is reported through the callback with adapter.a as
            // the message and no sub-network responses.
            if (adapter is B_2) {
                LogHolder.logger.k(
                    "Request",
                    "Requesting an adNetwork for $type ad",
                    Pair("AdNetwork", name),
                    Pair("Count", requestIds.size),
                    Pair("AdNetworkZone", request.adData as String)
                );
                adapter.b.a(request, requestCallback);
            } else {
                for (id in requestIds) {
                    requestCallback.a(id as String, adapter.a as String, emptyList())
                }
            }
            // Scheduled after config.c for every request, whether or not the adapter answered.
            TaskRunner.postDelayed(config.c, tpslj.tpsle(this, ad))
        }
    }

    fun requestAd(ad: BaseAd, callback: AdRequestListener) {
        val logger = LogHolder.logger
        val type = ad.adType as AdType
        // Reads reporter as the zone id, so the ad must come from the requestable constructor.
        val zoneId = ad.reporter as String
        val pairs = arrayOf<Pair<String, Any>>(
            Pair("Type", type),
            Pair("Zone", zoneId),
            Pair("Count", 1)
        )
        val tags = setOf(
            LogTag("Mediator"),
            LogTag("Request")
        )
        logger.j(
            LogEntry(
                logger,
                "New ad request was received",
                tags,
                LogLevel.INFO,
                extras = mapOf(*pairs)
            )
        );
        // The listener is notified by a posted task and the error is still thrown. Nothing is
        // stored for this request.
        if (AppStatusResolver.resolve(appStatusProvider).isDisabled()) {
            TaskRunner.post(tpslbr(callback));
            throw InactiveAppStatusError;
        };
        ((asyncExecutor.c as ExecutorHolder).executor as ir.tapsell.core.utils.common.a_2).b(tpsldp(asyncExecutor));

        //find waterfall
        val requestId = ad.adData as String
        // The waterfall and listener are stored before sendRequest, which throws if the waterfall
        // is missing.
        val onWaterfallReady: (Waterfall) -> Unit = { waterfall ->
            waterfalls[requestId] = waterfall
            requestStates[requestId] = callback
            sendRequest(ad)
        }
        val dispatcher = waterfallProvider.dispatcher as io.sentry.internal.debugmeta.c
        // The waterfall lookup runs on the dispatcher's executor, not on the calling thread.
        val task = tpsldz(waterfallProvider, zoneId, requestId, onWaterfallReady)
        (dispatcher.c_2 as ir.tapsell.core.utils.common.a_2).b(task);
    };
}
