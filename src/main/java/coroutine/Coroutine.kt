package coroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * A background job with callbacks: block runs in context (IO by default); onSuccess, onError and
 * onFinally run on the main thread afterwards. Callbacks are set right after the job is created.
 */
class Coroutine<T>(
    scope: CoroutineScope,
    context: CoroutineContext = Dispatchers.IO,
    block: suspend CoroutineScope.() -> T
) {

    companion object {
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        fun <T> async(
            scope: CoroutineScope = GlobalScope,
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> = Coroutine(scope, context, block)
    }

    @Volatile
    private var success: (suspend CoroutineScope.(T) -> Unit)? = null

    @Volatile
    private var error: (suspend CoroutineScope.(Throwable) -> Unit)? = null

    @Volatile
    private var finally: (suspend CoroutineScope.() -> Unit)? = null

    private val job: Job = scope.launch(Dispatchers.Main) {
        try {
            val value = withContext(context) { block() }
            success?.invoke(this, value)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            error?.invoke(this, e)
        } finally {
            finally?.invoke(this)
        }
    }

    fun onSuccess(block: suspend CoroutineScope.(T) -> Unit): Coroutine<T> {
        success = block
        return this
    }

    fun onError(block: suspend CoroutineScope.(Throwable) -> Unit): Coroutine<T> {
        error = block
        return this
    }

    fun onFinally(block: suspend CoroutineScope.() -> Unit): Coroutine<T> {
        finally = block
        return this
    }

    fun cancel() = job.cancel()
}
