/*
 * Builds a debug map with report counts per report class, the hosts that went unproxied and the
 * proxy failures.
 */
package ir.tapsell.mediation

import android.content.Context as ContextHolder
import map.provider.MapProvider
import ir.tapsell.mediation.report.ReportStorage

internal class DebugStatsProvider(
    val context: ContextHolder,
    private val reportStorage: ReportStorage,
    private val proxyManager: TapsellProxySelector,
) : MapProvider {
    override fun asMap() = mapOf(
        "MediationReportsStorage" to
                reportStorage.reportStore.groupBy { it::class.simpleName }.mapValues { it.value.count() },
        "MediationNotProxiedDomains" to synchronized(proxyManager.unproxiedHosts) { proxyManager.unproxiedHosts.toList().also { proxyManager.unproxiedHosts.clear() } },
        "MediationProxyFailure" to synchronized(proxyManager.proxyFailures) {
            // Failure keys are turned into strings after the copy is taken.
            proxyManager.proxyFailures.toMap().also { proxyManager.proxyFailures.clear() }
        }.mapKeys { it.key.toString() }
    )
}
