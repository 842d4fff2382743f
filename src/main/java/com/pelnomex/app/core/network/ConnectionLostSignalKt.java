/*
 * Exposes a connection-lost signal as a flow, built from a generated suspending block that
 * receives the given network flow.
 */
package com.pelnomex.app.core.network;

import O9.d;
import O9.t;

public abstract class ConnectionLostSignalKt {
    public static final d connectionLostSignal(kotlinx.coroutines.flow.b_2 networkRepository) {
        return kotlinx.coroutines.flow.d.h(new t(new ConnectionLostSignalKt$connectionLostSignal$1(networkRepository, null)));
    }
}
