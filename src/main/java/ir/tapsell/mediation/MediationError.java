/*
 * Represents mediation failures as instances whose message key goes to the RxPlugins superclass,
 * with shared constants for a disabled network, an adapter that cannot be created, and an
 * unsupported ad type.
 */
package ir.tapsell.mediation;

import errors.RxPlugins;

import java.io.Serializable;

public final class MediationError extends RxPlugins {

    public static final MediationError NETWORK_DISABLED = new MediationError("The adNetworks was not enabled.");
    public static final MediationError ADAPTER_INSTANTIATION_FAILED = new MediationError("Could not instantiate adapter class. Probably not implemented.");

    public static final MediationError UNSUPPORTED_AD_TYPE = new MediationError("Adapter does not support the requested ad type.");

    public MediationError(Serializable mediationErrorKey) {
        super(mediationErrorKey);
    }
}
