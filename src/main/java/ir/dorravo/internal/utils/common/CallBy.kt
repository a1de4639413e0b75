package ir.dorravo.internal.utils.common

import ir.dorravo.internal.cpuExecutor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Enqueues the call; a 2xx body goes to onSuccess, anything else to onError, both on the CPU
 * executor.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Call<T>.callBy(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) =
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) = cpuExecutor {
            // A successful body may be null, as with an empty reply; the unchecked cast passes it
            // on.
            if (response.isSuccessful) onSuccess(response.body() as T) else onError(HttpException(response))
        }

        override fun onFailure(call: Call<T>, t: Throwable) = cpuExecutor { onError(t) }
    })
