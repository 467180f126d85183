package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.callanix.weather.repository.model.HttpResult
import com.callanix.weather.repository.model.toResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Runs a web call on IO and delivers its reply once as LiveData; a thrown error arrives as a
 * failed HttpResult carrying the error's message.
 */
open class BaseRepository {

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun launchRequest(block: suspend () -> HttpResult): LiveData<HttpResult> {
        val result = MutableLiveData<HttpResult>()
        // GlobalScope means the request keeps running after the caller is gone. The returned
        // LiveData gets exactly one value.
        GlobalScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs on an IO thread, not the main thread.
            result.postValue(
                try {
                    block()
                } catch (e: Exception) {
                    toResult(e)
                }
            )
        }
        return result
    }
}
