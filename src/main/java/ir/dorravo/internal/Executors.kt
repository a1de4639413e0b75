package ir.dorravo.internal

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import ir.dorravo.internal.crash.CrashReporterHolder
import ir.dorravo.internal.utils.common.Time
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The SDK's work runs one task at a time on this thread.
 */
internal val cpuThread = HandlerThread("metrix-cpu").apply { start() }
private val cpuHandler = Handler(cpuThread.looper)
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
/**
 * A cached pool reuses idle threads and makes new ones as needed.
 */
private val ioPool by lazy { Executors.newCachedThreadPool() }

/**
 * A task that throws is logged and reported, and later tasks still run.
 */
internal fun cpuExecutor(delay: Time? = null, request: () -> Unit) {
    // Catching here keeps one failing task from ending the looper, so later tasks still run on
    // cpuThread.
    val task = Runnable {
        try {
            request()
        } catch (e: Exception) {
            Mlog.error("Executor", "Error in an SDK task", e)
            CrashReporterHolder.get().report(e)
        }
    }
    if (delay == null) cpuHandler.post(task) else cpuHandler.postDelayed(task, delay.toMillis())
}

internal fun uiExecutor(action: () -> Unit) {
    mainHandler.post(action)
}

internal fun ioExecutor(): ExecutorService = ioPool
