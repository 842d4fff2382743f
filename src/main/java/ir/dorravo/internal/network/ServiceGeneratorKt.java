package ir.dorravo.internal.network;

import b7.b_2;

import ba.c0_2;
import ba.d0_2;
import ba.e0_2;
import ba.j0_2;
import ba.w_2;

import ha.e_2;

import ir.dorravo.internal.ExecutorsKt;
import ir.dorravo.internal.utils.InternalUtilsKt;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceGeneratorKt {
    static final d0_2 httpClient;

    static {
        c0_2 clientBuilder = new c0_2();
        ExecutorService executorService = ExecutorsKt.ioExecutor();
        Intrinsics.checkNotNullParameter(executorService, "executorService");
        b_2 dispatcher = new b_2();
        dispatcher.d = executorService;
        clientBuilder.a = dispatcher;
        clientBuilder.c_2.add(ServiceGeneratorKt::addUserAgent);
        httpClient = new d0_2(clientBuilder);
    }

    // Interceptor that sets the User-Agent header on every request
    private static final j0_2 addUserAgent(w_2 chain) {
        e_2 realChain = (e_2) chain;
        e0_2 builder = realChain.e.e();
        builder.c("User-Agent", getUserAgent());
        return realChain.b(builder.a());
    }

    /**
     * Uses the system http.agent value with non-ASCII characters stripped. It falls back to
     * "Android-Agent" when that property is absent or nothing is left after filtering.
     */
    private static final String getUserAgent() {
        String agent;
        String property = System.getProperty("http.agent");
        if (property != null) {
            agent = InternalUtilsKt.ignoreNonAsciiChars(property);
        } else {
            agent = null;
        }
        return agent == null || agent.length() <= 0 ? "Android-Agent" : agent;
    }
}
