/*
 * Runs each ad request down a waterfall of ad networks, one network at a time. Once tpsldz finds
 * the waterfall, requestAd stores the waterfall, the listener, a RequestStaticInfo and an
 * AdNetworkTracker under the ad's adData id, then calls sendRequest. sendRequest takes the next
 * network in state u and builds a network request from its waterfall config. It loads that request
 * through the adapter or fails it at once, then posts tpslj.SendRequestAction after the config's
 * gapTime. FillCallback writes each result back into the same maps, which are all keyed by that
 * id.
 */
package ad.mediation

import app.di.scope.ConfigSource
import app.encoding2.Durations
import app.encoding2.MediatorContext
import app.log.LogEntry
import app.log.LogHolder
import app.log.LogTag
import app.pelnomex.support.ConfigProvider as AppStatusResolver
import app.support.TaskRunner
import ir.tapsell.mediation.NetworkInfoHelper as v1_2
import java.util.concurrent.Executor as r1
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.log.LogLevel
import adrequest.BannerAd as RequestableBannerAd
import ir.tapsell.core.utils.common.rx.RxSubscriptions as b_2
import ir.tapsell.mediation.AdNetworkState
import ir.tapsell.mediation.AdNetworkTracker
import ir.tapsell.mediation.AdapterRegistry as A_2
import ir.tapsell.mediation.AvailableResult as B_2
import ir.tapsell.mediation.DefaultWaterfallFetchCheck
import ir.tapsell.mediation.RequestStateStore as e
import ir.tapsell.mediation.RequestStaticInfo
import ir.tapsell.mediation.AdNetworkRequestConfig as r
import ir.tapsell.mediation.AdInactiveFailure as tpslbr
import ir.tapsell.mediation.WaterfallCacheLookup as tpsldz
import ir.tapsell.mediation.UnrequestedState as u
import ir.tapsell.mediation.Pending as w
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.RequestHandlers as tpslj
import request.AdRequestListener
import ir.tapsell.mediation.ad.request.state.InactiveAppStatusError
import ir.tapsell.mediation.ad.request.state.InvalidRequestStateError
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.adnetwork.AdNetwork
import kotlin.NoWhenBranchMatchedException

class AdRequestManager(
    waterfallProvider: MediatorContext,
    requestStateHolder: e,
    adapterProvider: A_2,
    networkInfoHelper: v1_2,
    asyncExecutor2: r1,
    appStatusProvider: ConfigSource
) {
    /**
     * Maps a request id to the caller's listener; an entry is stored only once the waterfall has
     * been found.
     */
    internal val requestStates = LinkedHashMap<String, AdRequestListener>();
    /**
     * Maps a request id to its waterfall; sendRequest throws InvalidRequestStateError when a
     * request with a tracker has no entry here.
     */
    internal val waterfalls = LinkedHashMap<String, Waterfall>();
    private val waterfallProvider = waterfallProvider;
    internal val requestStateHolder = requestStateHolder;
    private val adapterProvider = adapterProvider;
    private val networkInfoHelper = networkInfoHelper;
    private val asyncExecutor = asyncExecutor2;
    private val appStatusProvider = appStatusProvider;

    /**
     * Subscribes once per manager. Fills emitted on fillRequests go to FillInfoHandler and
     * resolved results on fillResponses go to RequestResultHandler, and each handler is given this
     * manager.
     */
    init {
        val stateHolder = requestStateHolder.requestStateHolder;
        b_2.subscribe(stateHolder.fillRequests, tpslj.FillInfoHandler(this));
        b_2.subscribe(stateHolder.fillResponses, tpslj.RequestResultHandler(this));
    };

    /**
     * Moves the first tracker entry in state u to w and loads that network, so each call starts at
     * most one network.
     */
    fun sendRequest(ad: BaseAd) {
        val requestId = ad.adData as String
        val adNetworkState = requestStateHolder.requestStates[requestId]
        val stateHolder = requestStateHolder.requestStateHolder
        val requestState = stateHolder.responsesByNetwork[requestId] as AdNetworkTracker?
        var adNetwork: AdNetwork.Name? = null
        // A missing or completed tracker leaves adNetwork null, and the call then does nothing;
        // the same happens once no entry is left in state u.
        if (requestState != null && !requestState.completed) {
            // take the first adNetwork that has not been requested yet
            val next = requestState.adNetworks.firstOrNull { it.state is u }
            if (next != null) {
                if (next.state is u) {
                    // w holds the current time as startTime, which FillCallback subtracts from now
                    // to get this network's latency.
                    next.state = w(Durations.now())
                }
                adNetwork = next.name
            }
            if (adNetwork != null) {
                // Marks this network as the one the request is on; FillCallback.onError advances
                // the waterfall only when the failing network matches it.
                stateHolder.errorsByNetwork[requestId] = adNetwork
            }
        }
        val networkRequest = if (adNetwork != null) r(adNetwork, listOf(requestId)) else null
        if (networkRequest != null) {
            val ids = networkRequest.ids
            val name = networkRequest.adNetwork
            val waterfall = waterfalls[requestId]
                ?: throw InvalidRequestStateError("No waterfall was found in memory for the on-going request.")
            val config = waterfall.waterfall.firstOrNull { it.adNetwork == name }
                ?: throw TapsellException("No config was available in waterfall for requested adNetwork")
            // A RequestableBannerAd becomes a BannerAd carrying its size, and a PreRollVideoAd
            // becomes a PreRollVideoRequest carrying its views and path. Any other ad type throws.
            val request = when (ad) {
                is RequestableBannerAd -> BannerAd(ids, config.zoneId, ad.bannerSize)
                is PreRollVideoAd -> PreRollVideoRequest(
                    ids,
                    config.zoneId,
                    ad.container,
                    ad.videoPlayer,
                    ad.videoPath,
                )
                else -> throw NoWhenBranchMatchedException()
            }
            // Network requests keep the id list in reporter and the zone in adData, as set by
            // BaseAd's second constructor; that is why these casts are made and why adData is
            // logged as the zone.
            val requestIds = request.reporter as List<*>
            val type = request.adType as AdType
            val requestCallback = FillCallback(this, networkRequest, config, ad, ids, config.timeout)
            //try to request ad
            val adapter = adapterProvider.getAvailability(name, type)
            // Without a B_2 result, every id fails at once through the callback with the result's
            // message and no sub-network responses, so onError runs just as it does for a failed
            // load.
            if (adapter is B_2) {
                LogHolder.logger.debugFromMediator(
                    "Request",
                    "Requesting an adNetwork for $type ad",
                    Pair("AdNetwork", name),
                    Pair("Count", requestIds.size),
                    Pair("AdNetworkZone", request.adData as String)
                );
                adapter.adapter.load(request, requestCallback);
            } else {
                for (id in requestIds) {
                    requestCallback.onError(id as String, adapter.message as String, emptyList())
                }
            }
            // Posted whether or not the load started, and runs after the config's gapTime.
            TaskRunner.postDelayed(config.gapTime, tpslj.SendRequestAction(this, ad))
        }
    }

    /**
     * The zone comes from reporter and the request id from adData, which is the layout of BaseAd's
     * first constructor; the id keys all the state stored below.
     */
    fun requestAd(ad: BaseAd, callback: AdRequestListener) {
        val logger = LogHolder.logger
        val type = ad.adType as AdType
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
        logger.log(
            LogEntry(
                logger,
                "New ad request was received",
                tags,
                LogLevel.INFO,
                data = mapOf(*pairs)
            )
        );
        // With a disabled app config, the listener is notified through a posted tpslbr and the
        // caller gets InactiveAppStatusError; nothing is stored for the request.
        if (AppStatusResolver.configOf(appStatusProvider).isDisabled) {
            TaskRunner.post(tpslbr(callback));
            throw InactiveAppStatusError;
        };
        asyncExecutor.execute { DefaultWaterfallFetchCheck(waterfallProvider).invoke() };

        //find waterfall
        val requestId = ad.adData as String
        // Tracker entries are built one per waterfall entry, in waterfall order, which is the
        // order in which sendRequest tries networks.
        val onWaterfallReady: (Waterfall) -> Unit = { waterfall ->
            waterfalls[requestId] = waterfall
            requestStates[requestId] = callback
            // The request's fixed details and its per-network states, which the callbacks update.
            requestStateHolder.requestStateHolder.requestsByNetwork[requestId] = RequestStaticInfo(
                requestId, zoneId, type, waterfall.id, networkInfoHelper.networkType(),
                appStatusProvider.getString("id", "YOUR_CONFIG_ID"),
            )
            requestStateHolder.requestStateHolder.responsesByNetwork[requestId] =
                AdNetworkTracker(ArrayList(waterfall.waterfall.map { AdNetworkState(it.adNetwork) }))
            sendRequest(ad)
        }
        // The waterfall lookup runs on the SDK thread, not on the calling thread.
        val task = tpsldz(waterfallProvider, zoneId, requestId, onWaterfallReady)
        support.execute { task.invoke() };
    };
}
