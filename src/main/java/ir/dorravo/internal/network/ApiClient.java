package ir.dorravo.internal.network;

import ir.dorravo.internal.sentry.model.SentryCrashModel;

import java.util.Map;

import ua.h_2;

import ya.a_2;
import ya.f;
import ya.j_2;
import ya.o_2;
import ya.t_2;

/**
 * getSDKConfig uses a path relative to the client's base URL. reportCrash carries its own full
 * URL.
 */
public interface ApiClient {
    @f("/config/sdk-config")
    h_2<ServerConfigResponseModel> getSDKConfig(@t_2("version") String str, @t_2("appId") String str2, @t_2("deeplinkAppId") String str3);

    @o_2("https://sdk-sentry.tracker.example/api/6/store/?stacktrace.app.packages=ir.dorravo")
    h_2<Void> reportCrash(@j_2 Map<String, String> map, @a_2 SentryCrashModel sentryCrashModel);
}
