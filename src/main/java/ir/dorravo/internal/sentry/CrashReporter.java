/*
 * reportError reads the DSN from the server config on every call. When one is set, it builds a
 * SentryCrashModel from the throwable, its causes and the app and device facts, and sends it
 * through NetworkCourier asynchronously. The callbacks only log the outcome.
 */
package ir.dorravo.internal.sentry;

import android.content.Context;

import ir.dorravo.internal.ServerConfig;
import ir.dorravo.internal.log.Mlog;
import ir.dorravo.internal.network.NetworkCourier;
import ir.dorravo.internal.sentry.model.SentryCrashModel;
import ir.dorravo.internal.utils.common.AdvertisingInfoProvider;
import ir.dorravo.internal.utils.common.AppDetails;
import ir.dorravo.internal.utils.common.ApplicationInfoHelper;
import ir.dorravo.internal.utils.common.DeviceInfoHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Sends the SDK's own crashes to the crash store named by the server config's DSN. */
public final class CrashReporter {
    private final Context context;
    private final NetworkCourier networkCourier;
    private final ApplicationInfoHelper applicationInfoHelper;
    private final DeviceInfoHelper deviceInfoHelper;
    private final AdvertisingInfoProvider advertisingInfoProvider;
    private final ReportDataProvider reportDataProvider;
    private final ServerConfig serverConfig;

    public CrashReporter(Context context, NetworkCourier networkCourier, ApplicationInfoHelper applicationInfoHelper,
                         DeviceInfoHelper deviceInfoHelper, AdvertisingInfoProvider advertisingInfoProvider,
                         ReportDataProvider reportDataProvider, ServerConfig serverConfig) {
        this.context = context;
        this.networkCourier = networkCourier;
        this.applicationInfoHelper = applicationInfoHelper;
        this.deviceInfoHelper = deviceInfoHelper;
        this.advertisingInfoProvider = advertisingInfoProvider;
        this.reportDataProvider = reportDataProvider;
        this.serverConfig = serverConfig;
    }

    /** Does nothing while the server config names no DSN. */
    public void reportError(Throwable throwable) {
        // Read on each call, so a config update that sets or clears the DSN applies to the next
        // report.
        String dsn = serverConfig.getConfig().getSentryDSN();
        // A null or empty DSN returns before any model is built.
        if (dsn == null || dsn.isEmpty()) return;
        // enqueue returns at once and the callbacks run later, so reportError never waits on the
        // network or sees its result.
        networkCourier.reportCrash(dsn, buildModel(throwable)).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // onResponse also runs for HTTP error codes, so a rejected report lands here as a
                // debug entry carrying its code.
                Mlog.INSTANCE.debug("Sentry", "Crash report sent", new kotlin.Pair<>("Code", response.code()));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Only transport failures, such as a missing connection, reach this warning.
                Mlog.INSTANCE.warn("Sentry", "Sending crash report failed", t);
            }
        });
    }

    private SentryCrashModel buildModel(Throwable throwable) {
        SentryCrashModel model = new SentryCrashModel();
        // A UUID's 36-character text becomes 32 hex characters once its four dashes are dropped.
        model.event_id = UUID.randomUUID().toString().replace("-", "");
        // A new formatter per call, because SimpleDateFormat is not thread-safe; the stamp is UTC
        // to whole seconds with no zone suffix.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        model.timestamp = format.format(new Date());
        model.message = throwable.getMessage();
        AppDetails details = applicationInfoHelper.getApplicationDetails();
        // Null when the package info can't be read.
        model.release = details != null ? details.getAppVersion() : null;
        Map<String, String> tags = new LinkedHashMap<>();
        tags.put("package", context.getPackageName());
        tags.put("os_version", deviceInfoHelper.getOSVersion());
        model.tags = tags;
        model.contexts = reportDataProvider.deviceContext();
        List<SentryCrashModel.ExceptionModel> exceptions = new ArrayList<>();
        // Walks the cause chain outermost first and stops after five entries, which also bounds a
        // chain whose causes loop. For example, A caused by B caused by C gives [A, B, C].
        for (Throwable t = throwable; t != null && exceptions.size() < 5; t = t.getCause()) {
            SentryCrashModel.ExceptionModel exception = new SentryCrashModel.ExceptionModel();
            exception.type = t.getClass().getSimpleName();
            // getPackage can return null, for instance for a class in the default package.
            exception.module = t.getClass().getPackage() != null ? t.getClass().getPackage().getName() : null;
            exception.value = t.getMessage();
            SentryCrashModel.StackTraceModel stackTrace = new SentryCrashModel.StackTraceModel();
            List<SentryCrashModel.FrameModel> frames = new ArrayList<>();
            for (StackTraceElement element : t.getStackTrace()) {
                SentryCrashModel.FrameModel frame = new SentryCrashModel.FrameModel();
                frame.module = element.getClassName();
                frame.function = element.getMethodName();
                frame.filename = element.getFileName();
                frame.lineno = element.getLineNumber();
                // A frame counts as the app's own by its class-name prefix alone.
                frame.in_app = element.getClassName().startsWith("ir.dorravo");
                frames.add(frame);
            }
            // The store expects the innermost call last.
            Collections.reverse(frames);
            stackTrace.frames = frames;
            exception.stacktrace = stackTrace;
            exceptions.add(exception);
        }
        model.exception = exceptions;
        return model;
    }
}
