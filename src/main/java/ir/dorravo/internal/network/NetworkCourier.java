/*
 * Wraps the Retrofit ApiClient, which the constructor builds once with the given Moshi. Its
 * methods return Calls that have not been executed, so the caller chooses whether to execute or
 * enqueue them.
 */
package ir.dorravo.internal.network;

import ir.dorravo.internal.MetrixInternals;
import ir.dorravo.internal.MetrixMoshi;
import ir.dorravo.internal.sentry.model.SentryCrashModel;
import ir.dorravo.network.ServiceGenerator;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class NetworkCourier {
    private final ApiClient client;

    public NetworkCourier(MetrixMoshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        ServiceGenerator serviceGenerator = ServiceGenerator.INSTANCE;
        this.client = serviceGenerator.createService("https://cdn.tracker.example/", ApiClient.class, moshi);
    }

    public final Call<ServerConfigResponseModel> getSDKConfig() {
        // Sends the version string "1.6.0" and the ids registered under "Metrix" and "Deeplink".
        // If a lookup yields null, Retrofit leaves that query parameter out.
        return this.client.getSDKConfig("1.6.0", MetrixInternals.INSTANCE.getComponentIdsByName().get("Metrix"), MetrixInternals.INSTANCE.getComponentIdsByName().get("Deeplink"));
    }

    public final Call<Void> reportCrash(String sentryDSN, SentryCrashModel crash) {
        Intrinsics.checkNotNullParameter(sentryDSN, "sentryDSN");
        Intrinsics.checkNotNullParameter(crash, "crash");
        ApiClient apiClient = this.client;
        // The auth header is the fixed prefix with sentryDSN appended as the key, so "abc" gives
        // "...sentry_key=abc". A JSON content type is sent alongside it.
        Pair[] pairs = new Pair[]{new Pair("X-Sentry-Auth", Intrinsics.stringPlus("Sentry sentry_version=6,sentry_client=sentry-java/1.7.5,sentry_key=", sentryDSN)), new Pair("Content-Type", "application/json")};
        return apiClient.reportCrash(MapsKt.mapOf(pairs), crash);
    }
}
