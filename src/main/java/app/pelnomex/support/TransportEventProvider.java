/*
 * Provider that asks the transport factory for a FIREBASE_ML_SDK transport on every get call, with
 * kind, fixed at construction, choosing the format and the transformer.
 */
package app.pelnomex.support;

import codec.EncodingName;
import inject.Provider2;
import app.encoding2.EventTransformer;
import transport.TransportFactory;

public final class TransportEventProvider implements Provider2 {
    public final int kind;

    public final TransportFactory transportFactory;

    @Override // inject.Provider2
    public final Object get() {
        // Kind 0 is json with SdkEventTransformer(3), 1 is proto with SdkEventTransformer(2), 2 is
        // json with JSON_TRANSFORMER, and any other value is proto with PROTO_TRANSFORMER.
        switch (this.kind) {
            case 0:
                return this.transportFactory.getTransport("FIREBASE_ML_SDK", new EncodingName("json"), new SdkEventTransformer(3));
            case 1:
                return this.transportFactory.getTransport("FIREBASE_ML_SDK", new EncodingName("proto"), new SdkEventTransformer(2));
            case 2:
                return this.transportFactory.getTransport("FIREBASE_ML_SDK", new EncodingName("json"), EventTransformer.JSON_TRANSFORMER);
            default:
                return this.transportFactory.getTransport("FIREBASE_ML_SDK", new EncodingName("proto"), EventTransformer.PROTO_TRANSFORMER);
        }
    }

    public TransportEventProvider(TransportFactory transportFactory, int kind) {
        this.kind = kind;
        this.transportFactory = transportFactory;
    }
}
