package com.fenvidor.netsfere.utility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs [doInBackground] on [Dispatchers.IO] and passes its result to [onPostExecute].
 *
 * @param doInBackground A block of work to be done asynchronously, will run on [Dispatchers.IO] thread.
 * @param onPostExecute A block of work to be done when [doInBackground] has finished, will run in the context of this scope.
 *
 * @return `Job` The coroutine encapsulating both IO and UI work.
 */
fun <R> CoroutineScope.executeAsyncTask(doInBackground: suspend () -> R,
                                    onPostExecute: (R) -> Unit
                                    ) = launch {

    // Switch to the IO thread to run the on Background Execute.
    val result = withContext(Dispatchers.IO) {
        doInBackground()
    }

    // Runs after withContext returns, so it sees the finished result on this scope's dispatcher,
    // never on IO.
    onPostExecute(result)
}

/**
 * Unlike the scope extension, this opens its own Main-dispatcher scope, so the job is not
 * cancelled with any caller lifecycle; cancel the returned Job to stop it.
 */
fun <R> executeAsyncTask(doInBackground: suspend () -> R,
                     onPostExecute: (R) -> Unit
) = CoroutineScope(Dispatchers.Main).launch {

    // Switch to the IO thread to run the on Background Execute.
    val result = withContext(Dispatchers.IO) {
        doInBackground()
    }

    onPostExecute(result)
}

/**
 * Same as the scope extension, with the scope passed as the first argument.
 */
@JvmName("executeAsyncTaskIn")
fun <R> executeAsyncTask(scope: CoroutineScope, doInBackground: suspend () -> R,
                         onPostExecute: (R) -> Unit
) = scope.executeAsyncTask(doInBackground, onPostExecute)

/**
 * Fire-and-forget on a fresh IO scope; nothing gets the block's result.
 */
fun doInBackground(doInBackground: suspend () -> Any?
) = CoroutineScope(Dispatchers.IO).launch {
    doInBackground()
}
