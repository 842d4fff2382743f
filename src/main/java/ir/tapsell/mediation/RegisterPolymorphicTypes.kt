/*
 * Registers polymorphic JSON adapters on a Moshi builder so that ad kinds, ad-network ad configs,
 * waterfall responses and reports decode into their subtypes by a label field. Each helper builds
 * one RuntimeTypeAdapterFactory for a base type with create. It then maps label strings to
 * subtypes, or for ad kinds mostly to fixed instances. invoke adds all six factories to the
 * builder, so it must run before the builder is built.
 */
package ir.tapsell.mediation

import config.ProfileState2 as AdKind
import adkind.AdKinds
import com.squareup.moshi.Moshi.Builder as H_2
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig
import ir.tapsell.mediation.network.model.WaterfallResponse
import ir.tapsell.mediation.report.Report
import common.util.RuntimeTypeAdapterFactory as RuntimeJsonAdapterFactory
import ir.tapsell.mediation.report.`Report$Impression$Clicked`
import ir.tapsell.mediation.report.`Report$Impression$Closed`
import ir.tapsell.mediation.report.`Report$Impression$Failed`
import ir.tapsell.mediation.report.`Report$Impression$Initial`
import ir.tapsell.mediation.report.`Report$Impression$Rewarded`
import ir.tapsell.mediation.report.`Report$Impression$Verified`
import app.ads.AdReport
import shared.create

internal object RegisterPolymorphicTypes : (H_2) -> Unit {
    /**
     * Moshi consults factories in the order they were added, so this sequence sets precedence if
     * two factories could answer for the same type.
     */
    override fun invoke(moshi: H_2) {
        moshi.add(createAdTypeAdapter())
        moshi.add(createAdNetworkAdConfigAdapter())
        moshi.add(createRawAdNetworkAdConfigAdapter())
        moshi.add(createAdNetworkAdResponseAdapter())
        moshi.add(createReportImpressionAdapter())
        moshi.add(createReportReportAdapter())
    }

    private fun createAdTypeAdapter(): RuntimeJsonAdapterFactory<AdKind> {
        return create(AdKind::class.java, "jsonType").apply {
            registerSubtypeInstance(AdKinds.REWARDED, "REWARDED")
            registerSubtypeInstance(AdKinds.INTERSTITIAL, "INTERSTITIAL")
            registerSubtypeInstance(AdKinds.APP_OPEN, "APP_OPEN")
            registerSubtypeInstance(AdKinds.BANNER, "BANNER")
            // Five labels register AdKinds instances through registerSubtypeInstance, while NATIVE
            // alone registers a class, AdOptions.Native.
            registerSubtype(AdOptions.Native::class.java, "NATIVE")
            registerSubtypeInstance(AdKinds.PRE_ROLL, "PRE_ROLL")
            // This is the only factory here that is given a fallback, AdKinds.UNKNOWN, for labels
            // outside the six registered ones.
            fallbackAdapter = AdKinds.UNKNOWN
        }
    }

    /**
     * Network ad configs and their raw form share the same six labels under jsonType, including
     * APP_OPEN.
     */
    private fun createAdNetworkAdConfigAdapter(): RuntimeJsonAdapterFactory<AdNetworkAdConfig> =
        create(AdNetworkAdConfig::class.java, "jsonType").apply {
            registerSubtype(AdNetworkAdConfig.Rewarded::class.java, "REWARDED")
            registerSubtype(AdNetworkAdConfig.Interstitial::class.java, "INTERSTITIAL")
            registerSubtype(AdNetworkAdConfig.AppOpen::class.java, "APP_OPEN")
            registerSubtype(AdNetworkAdConfig.Banner::class.java, "BANNER")
            registerSubtype(AdNetworkAdConfig.Native::class.java, "NATIVE")
            registerSubtype(AdNetworkAdConfig.PreRoll::class.java, "PRE_ROLL")
        }

    private fun createRawAdNetworkAdConfigAdapter(): RuntimeJsonAdapterFactory<RawAdNetworkAdConfig> =
        create(RawAdNetworkAdConfig::class.java, "jsonType").apply {
            registerSubtype(RawAdNetworkAdConfig.Rewarded::class.java, "REWARDED")
            registerSubtype(RawAdNetworkAdConfig.Interstitial::class.java, "INTERSTITIAL")
            registerSubtype(RawAdNetworkAdConfig.AppOpen::class.java, "APP_OPEN")
            registerSubtype(RawAdNetworkAdConfig.Banner::class.java, "BANNER")
            registerSubtype(RawAdNetworkAdConfig.Native::class.java, "NATIVE")
            registerSubtype(RawAdNetworkAdConfig.PreRoll::class.java, "PRE_ROLL")
        }

    private fun createAdNetworkAdResponseAdapter(): RuntimeJsonAdapterFactory<WaterfallResponse> =
        create(WaterfallResponse::class.java, "adType").apply {
            registerSubtype(WaterfallResponse.Rewarded::class.java, "REWARDED")
            registerSubtype(WaterfallResponse.Interstitial::class.java, "INTERSTITIAL")
            registerSubtype(WaterfallResponse.Banner::class.java, "BANNER")
            registerSubtype(WaterfallResponse.Native::class.java, "NATIVE")
            registerSubtype(WaterfallResponse.PreRoll::class.java, "PRE_ROLL")
        }

    /**
     * Impression reports are told apart by the state field; for example, "state": "CLICKED"
     * selects Report$Impression$Clicked.
     */
    private fun createReportImpressionAdapter(): RuntimeJsonAdapterFactory<AdReport> =
        create(AdReport::class.java, "state").apply {
            registerSubtype(`Report$Impression$Initial`::class.java, "INITIAL")
            registerSubtype(`Report$Impression$Verified`::class.java, "VERIFIED")
            registerSubtype(`Report$Impression$Failed`::class.java, "FAILED")
            registerSubtype(`Report$Impression$Closed`::class.java, "CLOSED")
            registerSubtype(`Report$Impression$Clicked`::class.java, "CLICKED")
            registerSubtype(`Report$Impression$Rewarded`::class.java, "REWARDED")
        }

    /**
     * Top-level reports are keyed by the type field, with four labels.
     */
    private fun createReportReportAdapter(): RuntimeJsonAdapterFactory<Report> =
        create(Report::class.java, "type").apply {
            registerSubtype(Report.Fill::class.java, "FILL")
            registerSubtype(Report.Refill::class.java, "REFILL")
            // IMPRESSION maps to AdReport, the base type of the factory above, so decoding an
            // impression involves both factories: type picks AdReport and state picks its subtype.
            registerSubtype(AdReport::class.java, "IMPRESSION")
            registerSubtype(Report.Revenue::class.java, "REVENUE")
        }
}
