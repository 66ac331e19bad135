/*
 * Runs background jobs in one app-wide scope whose SupervisorJob keeps a failed child from
 * cancelling the others. safeLaunch, ioScope and scope all delegate to launch. launch adds the
 * given context to the scope's, catches exceptions from the block and runs the completion
 * callback; onError and onComplete run on the block's dispatcher.
 */
package com.galrenex.basic.common.scope

import app.log.Logger2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * Process-wide coroutine scope for work that outlives a screen. Jobs run on Dispatchers.IO unless
 * a context is given; callers switch to Dispatchers.Main themselves to touch the UI. One failing
 * job never cancels the others.
 */
object QuecScope {

    private const val TAG = "QuecScope"

    /**
     * The handler only sees throwables that launch does not catch, such as Errors, and logs them
     * in place of the default uncaught-exception handling.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO +
            CoroutineExceptionHandler { _, t -> Logger2.logThrowable(TAG, t) })

    /**
     * An exception from block goes to onError (or the log when there is none); onComplete runs
     * after block in every case, cancellation included.
     */
    fun launch(
        context: CoroutineContext = Dispatchers.IO,
        onError: ((Exception) -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job = appScope.launch(context) {
        try {
            block()
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the job still ends it as cancelled, instead of reporting
            // it to onError.
            throw e
        } catch (e: Exception) {
            // Without onError the exception is only logged. The job then completes normally, so
            // nothing reaches the scope's handler.
            if (onError != null) onError(e) else Logger2.logThrowable(TAG, e)
        } finally {
            onComplete?.invoke()
        }
    }

    /**
     * Like launch, with onFinally run after block whatever happened.
     */
    fun safeLaunch(
        context: CoroutineContext = Dispatchers.IO,
        onError: ((Exception) -> Unit)? = null,
        onFinally: (() -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job = launch(context, onError, onFinally, block)

    /**
     * IO job whose exceptions go to error.
     */
    fun ioScope(error: ((Exception) -> Unit)? = null, block: suspend CoroutineScope.() -> Unit): Job =
        launch(Dispatchers.IO, error, null, block)

    /**
     * Plain IO job; an exception it does not catch is logged.
     */
    fun scope(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.IO, null, null, block)
}
