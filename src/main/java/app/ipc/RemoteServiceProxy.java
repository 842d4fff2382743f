/*
 * Binder proxy that passes the remote binder, interface descriptor and transaction code straight
 * to BinderProxy.
 */
package app.ipc;

import android.os.IBinder;

import app.binder.BinderProxy;

public final class RemoteServiceProxy extends BinderProxy
{

	public RemoteServiceProxy(IBinder remote, String descriptor, int transactionCode)
	{
		super(remote, descriptor, transactionCode);
	}

}
