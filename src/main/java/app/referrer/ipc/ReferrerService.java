/*
 * Marker type for the referrer binder, adding no methods to IInterface.
 */
package app.referrer.ipc;

import android.os.IInterface;

public interface ReferrerService extends IInterface {
}
