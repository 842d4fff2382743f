/*
 * Builds an error event from a message, a level, extras and an optional throwable. It adds app, OS
 * and device contexts and turns the throwable's cause chain into exception entries. The result is
 * packed into a three-line envelope and posted through the Retrofit SentryApi. sendEvent only
 * returns the Call, so the caller decides when it runs; SentryReportTask enqueues it. The DSN and
 * the envelope address are read from SentryConfig each time an event is built.
 */
package ir.tapsell.sentry

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import app.advertising.AppInfoHelper
import com.squareup.moshi.Moshi
import ir.tapsell.core.internal.log.LogLevel
import ir.tapsell.sentry.model.Header1Model
import ir.tapsell.sentry.model.Header2Model
import ir.tapsell.sentry.model.SentryEventModel
import ir.tapsell.sentry.model.SentryEventModel.ContextModel
import ir.tapsell.sentry.model.SentryEventModel.ExceptionModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/** The error store's envelope endpoint. */
internal interface SentryApi {
    @POST
    fun sendEnvelope(@Url url: String, @Body envelope: RequestBody): Call<ResponseBody>
}

/** The device's memory as the activity manager reports it. */
internal data class MemoryInfo(val totalMem: Long, val availMem: Long, val lowMemory: Boolean)

/**
 * Builds the SDK's error events and sends each to the error store as an envelope: its header
 * (event id, time, DSN), the item's header, then the event, one JSON line each.
 */
internal class SentryReporter(
    val context: Context,
    private val appInfo: AppInfoHelper,
    private val config: SentryConfig,
    private val api: SentryApi,
    private val moshi: Moshi,
    private val details: SentryComponent,
) {
    /** The system's activity manager, looked up on first use. */
    val activityManager = lazy(ActivityManagerProvider(this))

    /**
     * Nothing is sent until the returned Call is executed or enqueued. Each call builds a fresh
     * event id and send time.
     */
    fun sendEvent(message: String?, level: LogLevel, extras: Map<String, Any>, throwable: Throwable?): Call<ResponseBody> {
        // The level is lowercased for both the event level and a tag, so LogLevel.INFO becomes
        // "info". In extra, enricher entries with null values are dropped. On a shared key the
        // entry's own value wins, because the map on the right of + overrides the left.
        val event = SentryEventModel(
            platform = "java",
            level = level.name.lowercase(),
            release = "${context.packageName}@${appInfo.getVersionName()}",
            tags = SentryEventModel.TagsModel(Build.BRAND, context.packageName, "android", appInfo.getTargetSdkVersion(),
                appInfo.getMinSdkVersion(), level.name.lowercase(), "Android ${Build.VERSION.RELEASE}"),
            message = message,
            modules = SentryEventModel.ModulesModel(SDK_VERSION),
            contexts = contexts(),
            // The details every report carries (the components' enrichers), then the entry's own.
            extra = details.collectDetails().filterValues { it != null }.mapValues { it.value!! } + extras,
            exception = throwable?.let { exceptions(it) },
        )
        // Formats the current time in UTC with milliseconds and a literal Z. A new formatter is
        // made per call, so no SimpleDateFormat instance is shared.
        val sentAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        // The event id is a random UUID with its four dashes removed, which leaves 32 hex
        // characters. The three JSON lines are joined with no trailing newline.
        val envelope = listOf(
            moshi.adapter(Header1Model::class.java).toJson(Header1Model(UUID.randomUUID().toString().replace("-", ""), sentAt, config.dsn)),
            moshi.adapter(Header2Model::class.java).toJson(Header2Model()),
            moshi.adapter(SentryEventModel::class.java).toJson(event),
        ).joinToString("\n")
        // The joined text is sent as UTF-8 with the Sentry envelope media type.
        return api.sendEnvelope(config.envelopUrl, envelope.toRequestBody("application/x-sentry-envelope".toMediaType()))
    }

    /**
     * Reads the app, OS and device details from the live Context and Build at the moment the event
     * is built. The last context slot is left null.
     */
    private fun contexts(): ContextModel {
        // If no memory info is available, the device's total, available and low-memory fields are
        // all sent as null.
        val memory = MemoryInfoProvider(this)()
        val metrics = context.resources.displayMetrics
        // Any orientation other than landscape, including undefined, is reported as portrait. The
        // resolution is width x height in pixels, for example 1080x2400.
        return ContextModel(
            ContextModel.AppModel(context.applicationInfo.loadLabel(context.packageManager).toString(), context.packageName,
                appInfo.getVersionName(), appInfo.getVersionCode(), appInfo.getMinSdkVersion(), appInfo.getTargetSdkVersion()),
            ContextModel.OsModel("Android", Build.VERSION.RELEASE, Build.VERSION.SDK_INT, null),
            ContextModel.DeviceModel(
                Build.BRAND, Build.MODEL, Build.DEVICE, Build.SUPPORTED_ABIS.firstOrNull(), Build.MANUFACTURER,
                if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait",
                memory?.totalMem, memory?.availMem, memory?.lowMemory, false,
                metrics.densityDpi, "${metrics.densityDpi}dpi", "${metrics.widthPixels}x${metrics.heightPixels}",
            ),
            null,
        )
    }

    /** The throwable and its causes, innermost first as Sentry reads them, each with its frames oldest first. */
    private fun exceptions(throwable: Throwable): List<ExceptionModel> =
        generateSequence(throwable) { it.cause?.takeIf { cause -> cause !== it } }.map { t ->
            ExceptionModel(t.javaClass.simpleName, t.message, t.javaClass.`package`?.name, ExceptionModel.StackTraceModel(
                t.stackTrace.reversed().map {
                    // A frame counts as in-app when its class name starts with ir.tapsell. A null
                    // file name is sent as an empty string. Walking the causes stops when a
                    // throwable is its own cause.
                    ExceptionModel.StackTraceModel.FrameModel(it.fileName ?: "", it.className, it.className.startsWith("ir.tapsell"), it.methodName, it.lineNumber)
                }))
        }.toList().reversed()

    companion object {
        /** The code names no version of the SDK. */
        const val SDK_VERSION = "unknown"
    }
}
