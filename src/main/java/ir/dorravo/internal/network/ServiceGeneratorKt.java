/*
 * Builds one OkHttpClient when the class loads and shares it through getHttpClient. Its Dispatcher
 * runs asynchronous calls on the executor from ExecutorsKt.ioExecutor(). An interceptor stamps
 * every request with a User-Agent taken from the http.agent system property, or a fixed fallback.
 */
package ir.dorravo.internal.network;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ir.dorravo.internal.ExecutorsKt;
import ir.dorravo.internal.utils.InternalUtilsKt;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceGeneratorKt {
    static final OkHttpClient httpClient;

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        ExecutorService executorService = ExecutorsKt.ioExecutor();
        // A null executor fails here, during class initialization, so the class would not load.
        Intrinsics.checkNotNullParameter(executorService, "executorService");
        Dispatcher dispatcher = new Dispatcher(executorService);
        clientBuilder.dispatcher(dispatcher);
        clientBuilder.addInterceptor(ServiceGeneratorKt::addUserAgent);
        httpClient = clientBuilder.build();
    }

    // Interceptor that sets the User-Agent header on every request
    private static final Response addUserAgent(Interceptor.Chain chain) throws java.io.IOException {
        Request.Builder builder = chain.request().newBuilder();
        // header() replaces any User-Agent already on the request instead of adding a second one.
        builder.header("User-Agent", getUserAgent());
        return chain.proceed(builder.build());
    }

    /** The shared client of the SDK's network couriers. */
    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    private static final String getUserAgent() {
        String agent;
        String property = System.getProperty("http.agent");
        if (property != null) {
            // OkHttp rejects non-ASCII characters in header values, so they are stripped before
            // use.
            agent = InternalUtilsKt.ignoreNonAsciiChars(property);
        } else {
            agent = null;
        }
        // Falls back to "Android-Agent" when the property is unset or nothing is left after
        // stripping, for example a property made only of non-ASCII characters.
        return agent == null || agent.length() <= 0 ? "Android-Agent" : agent;
    }
}
