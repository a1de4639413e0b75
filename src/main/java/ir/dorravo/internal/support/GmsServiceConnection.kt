/*
 * Passes the binder from a service connection to another thread through a one-slot blocking queue.
 * A caller can block on binderQueue until onServiceConnected delivers the binder.
 */
package ir.dorravo.internal.support

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import ir.dorravo.internal.Mlog
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue

internal class GmsServiceConnection : ServiceConnection {
    val binderQueue: BlockingQueue<IBinder> = ArrayBlockingQueue(1)

    public override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        try {
            // put blocks while the slot is full, so a second connection waits until the first
            // binder is taken. If the wait is interrupted, this logs a warning and drops the
            // binder.
            binderQueue.put(iBinder)
        } catch (exception: InterruptedException) {
            Mlog.warn("Utils", "Exception trying to parse GMS connection", exception)
        }
    }

    /**
     * A disconnect leaves whatever binder is already queued in place.
     */
    public override fun onServiceDisconnected(componentName: ComponentName) {}
}
