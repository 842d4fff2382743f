package ir.tapsell.sentry

import app.marker.CodecMarker
import app.pelnomex.support.CoreComponentProvider
import ir.tapsell.core.sdkBaseUrl
import map.provider.MapProvider

/** The SDK's error reporting: the reporter and its log sink, the periodic report; other components add the details every report should carry. */
class SentryComponent(core: CodecMarker) {
    val enrichers = mutableListOf<MapProvider>()

    /** The details of every enricher, merged. */
    fun collectDetails(): Map<String, Any?> = enrichers.fold(LinkedHashMap()) { all, enricher -> all.apply { putAll(enricher.asMap()) } }

    internal val config by lazy { SentryConfig(CoreComponentProvider.component.preferences) }

    internal val reporter by lazy {
        SentryReporter(core.getContext(), core.getAppInfoProvider(), config,
            core.getRetrofitProvider().createService(sdkBaseUrl(), SentryApi::class.java, core.getMoshiBuilder()), core.getMoshiBuilder().moshi, this)
    }

    internal val logSink by lazy { SentryLogSink(reporter, config) }

    internal val reportState by lazy { ReportState(config, CoreComponentProvider.component.taskScheduler, reporter, this, core.getTapsellStorage()) }
}
