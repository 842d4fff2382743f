package ir.tapsell.sentry

import map.provider.MapProvider

/** The SDK's error reporting: other components add the details every report should carry. */
class SentryComponent {
    val enrichers = mutableListOf<MapProvider>()

    /** The details of every enricher, merged. */
    fun collectDetails(): Map<String, Any?> = enrichers.fold(LinkedHashMap()) { all, enricher -> all.apply { putAll(enricher.asMap()) } }
}
