package app.binder

import android.os.IBinder
import android.os.IInterface

/** Client side of a remote binder interface: the remote binder, its interface descriptor and the transaction code it calls. */
open class BinderProxy(
    @JvmField val remote: IBinder,
    @JvmField val descriptor: String,
    @JvmField val transactionCode: Int,
) : IInterface {
    override fun asBinder(): IBinder = remote
}
