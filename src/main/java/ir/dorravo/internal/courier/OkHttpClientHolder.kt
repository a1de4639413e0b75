/*
 * Holds one OkHttpClient whose calls run on the ioExecutor dispatcher and whose requests all get a
 * User-Agent header from the interceptor.
 */
package ir.dorravo.internal.courier

import ir.dorravo.internal.ioExecutor
import ir.dorravo.internal.support.removeNonAscii
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

internal object OkHttpClientHolder {

    val client: OkHttpClient = OkHttpClient.Builder()
        .dispatcher(Dispatcher(ioExecutor()))
        .addInterceptor(UserAgentInterceptor)
        .build()

    private object UserAgentInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val newRequest = chain.request().newBuilder()

            // Uses the system http.agent with non-ASCII characters stripped, because OkHttp
            // rejects such header values. An absent or emptied value falls back to Android-Agent.
            val userAgent = System.getProperty("http.agent")?.let { removeNonAscii(it) }
            newRequest.header("User-Agent", if (userAgent.isNullOrEmpty()) "Android-Agent" else userAgent)

            return chain.proceed(newRequest.build())
        }
    }
}
