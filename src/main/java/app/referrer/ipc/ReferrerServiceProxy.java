/*
 * Client-side binder proxy that sends a request Bundle in transaction 1 and returns the reply
 * Bundle, or null when the reply marks none. The request parcel is recycled in the finally block.
 * The reply parcel is recycled on the success path and also in the catch block before the error is
 * rethrown.
 */
package app.referrer.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class ReferrerServiceProxy implements ReferrerService, IInterface {

    public final IBinder remote;

    public ReferrerServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public Bundle getInstallReferrer( Bundle req) throws RemoteException {

        Parcel obtain = Parcel.obtain();

        obtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");

        // Only reads the static field; the value itself is not used.
        int i = N4.a_2.a;

        // Writes 1 to mark that a non-null Bundle follows; a null req throws on the next line.
        obtain.writeInt(1);

        req.writeToParcel(obtain, 0);

        Parcel obtain2 = Parcel.obtain();
        try {

            remote.transact(1, obtain, obtain2, 0);

            // Rethrows any exception the remote side wrote into the reply; the catch recycles the
            // reply there because the later recycle is skipped.
            obtain2.readException();
        } catch (RemoteException | RuntimeException e) {

            obtain2.recycle();
            throw e;
        } finally {

            obtain.recycle();
        }
        Bundle bundle = null;

        int readInt = obtain2.readInt();

        // A zero flag means the service sent no Bundle, and the method then returns null.
        if (readInt != 0) {

            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            bundle = (Bundle) creator.createFromParcel(obtain2);
        }

        obtain2.recycle();

        return bundle;
    }
}
