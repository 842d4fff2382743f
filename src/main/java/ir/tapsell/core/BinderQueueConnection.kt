package ir.tapsell.core

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.ArrayBlockingQueue

/** Hands the binder of the connected service to whoever waits on the queue. */
class BinderQueueConnection : ServiceConnection {
    /**
     * With capacity one, put blocks until the earlier binder is taken. An interrupt drops the
     * binder with no error.
     */
    val binderQueue = ArrayBlockingQueue<IBinder>(1)

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        try {
            binderQueue.put(service)
        } catch (e: InterruptedException) {}
    }

    override fun onServiceDisconnected(name: ComponentName) {}
}
