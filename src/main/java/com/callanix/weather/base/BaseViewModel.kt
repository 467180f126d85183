/*
 * Gives view models a main-thread coroutine scope, a lazily fetched application context, and toast
 * and async helpers; coroutines started in this scope are cancelled when the model is cleared.
 */
package com.callanix.weather.base

import android.app.Application
import android.content.Context
import androidx.annotation.CallSuper
import androidx.lifecycle.AndroidViewModel
import com.callanix.weather.App
import coroutine.Coroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import app.util.ContextUtils

open class BaseViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {
    private val scope = MainScope()
    /**
     * Fetched on first use of context and cast to App.
     */
    private val contextLazy = lazy { getApplication<App>() }
    val context: Context get() = contextLazy.value

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun <T> execute(
        //默认不是主线程
        scope: CoroutineScope = this,
        context: CoroutineContext = Dispatchers.Default,
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> = Coroutine.async(scope, context) {
        block()
    }

    /**
     * 简化Toast
     */
    open fun showToast(msg: CharSequence?) {
        // A null message shows this view model's toString() instead.
        ContextUtils.showToast(context, msg ?: toString())
    }


    @CallSuper
    override fun onCleared() {
        super.onCleared()
        // Cancels the MainScope job, which stops coroutines started with this scope.
        cancel()
    }
}
