/*
 * Runs each Callable on one background thread and hands its result or caught exception to the
 * Callback on the main thread.
 */
package com.fenvidor.netsfere.utility

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class TaskRunner {
    /**
     * One worker thread, so tasks from one runner execute one at a time in submission order.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()
    private val handler = Handler(Looper.getMainLooper())

    interface Callback {
        fun onComplete(result: Any?,exception: Exception?)
    }

    fun executeAsync(callable: Callable<*>, callback: Callback) {
        executor.execute {
            var result: Any? = null
            var exception: Exception? = null

            try {
                result = callable.call()
            } catch (e: Exception) {
                exception = e
            }

            handler.post {
                callback.onComplete(result, exception)
            }
        }
    }
}
