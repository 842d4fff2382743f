/*
 * Wraps a CacheClient built from a context, choosing its options by variant, and keeps an
 * AtomicLong that starts at -1.
 */
package app.pelnomex.support;

import android.content.Context;

import client.CacheClient;

import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.internal.p;

import java.util.concurrent.atomic.AtomicLong;

public final class TrustedTimeClient {
    public final AtomicLong lastTime;
    public final CacheClient client;

    public TrustedTimeClient(Context context, int variant) {
        this.lastTime = new AtomicLong(-1L);
        // Variant 1 builds the client with options p("trusted_time"), and every other value uses
        // p("mlkit:vision"); both pass null as the second argument, along with CacheClient.API and
        // h.c.
        switch (variant) {
            case 1:
                p trustedTimeOptions = new p("trusted_time");
                h trustedTimeSettings = h.c;
                g_2 trustedTimeApi = CacheClient.API;
                this.client = new CacheClient(context, null, trustedTimeApi, trustedTimeOptions, trustedTimeSettings);
                return;
            default:
                p visionOptions = new p("mlkit:vision");
                h visionSettings = h.c;
                g_2 visionApi = CacheClient.API;
                this.client = new CacheClient(context, null, visionApi, visionOptions, visionSettings);
                return;
        }
    }
}
