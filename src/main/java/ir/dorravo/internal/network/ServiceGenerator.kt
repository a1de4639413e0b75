package ir.dorravo.internal.network

import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.courier.OkHttpClientHolder
import okhttp3.HttpUrl
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal object ServiceGenerator {
    /**
     * When the system property dorravo.server.url is set, every request goes to that server
     * instead: its scheme, host and port replace the request's own.
     */
    private val serverUrlInterceptor = Interceptor { chain ->
        val request = chain.request()
        // Read on every request, so setting the property later still redirects. A malformed value
        // throws from HttpUrl.get.
        val server = System.getProperty("dorravo.server.url")?.let { HttpUrl.get(it) }
            ?: return@Interceptor chain.proceed(request)
        // The path and query stay the request's own.
        val url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()
        chain.proceed(request.newBuilder().url(url).build())
    }

    /**
     * newBuilder shares the base client's connection pool and dispatcher and adds the redirect.
     */
    fun <T> createService(baseUrl: String, cls: Class<T>, metrixMoshi: MetrixMoshi): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClientHolder.client.newBuilder().addInterceptor(serverUrlInterceptor).build())
        .addConverterFactory(MoshiConverterFactory.create(metrixMoshi.moshi))
        // callBy hands results to the CPU executor itself, with no stop on the main thread.
        .callbackExecutor { it.run() }
        .build()
        .create(cls)
}
