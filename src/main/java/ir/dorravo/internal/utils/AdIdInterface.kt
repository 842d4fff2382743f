/*
 * Queries the advertising-ID service over a bound IBinder with two raw transactions, one for the
 * ID string and one for a tracking flag. Each call obtains a request parcel and a reply parcel and
 * writes the interface token. It then transacts synchronously with flags 0 and calls readException
 * so that an exception thrown by the remote side is rethrown here. Both parcels are recycled in
 * finally, whether the call succeeds or fails.
 */
package ir.dorravo.internal.utils

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

internal class AdIdInterface(
    private val AdInfoIBinder: IBinder,
) : IInterface {

    override fun asBinder() = AdInfoIBinder

    @Throws(RemoteException::class)
    fun getAdId(): String {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        return try {
            data.writeInterfaceToken(INTERFACE_TOKEN)
            AdInfoIBinder.transact(AD_ID_TRANSACTION_CODE, data, reply, 0)
            reply.readException()
            reply.readString().toString()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    @Throws(RemoteException::class)
    fun isAdIdTrackingEnabled(): Boolean {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()

        return try {
            data.writeInterfaceToken(INTERFACE_TOKEN)
            data.writeInt(1)
            AdInfoIBinder.transact(AD_TRACKING_TRANSACTION_CODE, data, reply, 0)
            reply.readException()
            // Any nonzero int in the reply counts as true, and only zero counts as false.
            reply.readInt() != 0
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    companion object {
        private const val INTERFACE_TOKEN = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"
        private const val AD_ID_TRANSACTION_CODE = 1
        private const val AD_TRACKING_TRANSACTION_CODE = 2
    }
}
