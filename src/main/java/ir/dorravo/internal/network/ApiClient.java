/*
 * Declares the Retrofit calls for fetching the SDK configuration and posting crash reports.
 */
package ir.dorravo.internal.network;

import ir.dorravo.internal.sentry.model.SentryCrashModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiClient {
    @GET("/config/sdk-config")
    Call<ServerConfigResponseModel> getSDKConfig(@Query("version") String str, @Query("appId") String str2, @Query("deeplinkAppId") String str3);

    /**
     * Because the URL here is absolute, Retrofit ignores the client's base URL for this call.
     * Headers come from the map, and the body is converted by the client's converter, which is
     * built from the Moshi instance passed to NetworkCourier.
     */
    @POST("https://sdk-sentry.tracker.example/api/6/store/?stacktrace.app.packages=ir.dorravo")
    Call<Void> reportCrash(@HeaderMap Map<String, String> map, @Body SentryCrashModel sentryCrashModel);
}
