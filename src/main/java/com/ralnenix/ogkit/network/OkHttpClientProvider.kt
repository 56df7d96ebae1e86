package com.ralnenix.ogkit.network

import okhttp3.Authenticator
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * OkHttpClient has logic to support caching, connection pooling, and thread management. So a good
 * practice is to share one OkHttpClient instance across all your APIs.
 *
 */
class OkHttpClientProvider :
    KoinComponent {
    private val headerProvider by inject<NetworkHeaderProvider>()
    private val sslOkHttpConfigurator: SslOkHttpConfigurator by inject()

    // only one contributor per implementing class is used
    private val networkInterceptorContributors: List<NetworkInterceptorContributor>
            by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                // The first instance returned for each class wins; later duplicates are dropped.
                getKoin().getAll<NetworkInterceptorContributor>().distinctBy { it::class }
            }
    private val applicationInterceptorContributors: List<ApplicationInterceptorContributor>
            by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                getKoin().getAll<ApplicationInterceptorContributor>().distinctBy { it::class }
            }
    private val cookieJar by inject<CookieJar>()
    private val authenticator by inject<Authenticator>()
    /**
     * Null until the first getOkHttpClient call, and only assigned under the lock.
     */
    private var _client: OkHttpClient? = null

    @Synchronized
    fun getOkHttpClient(): OkHttpClient {
        // createClient is neither locked nor cached, so calling it directly always builds a
        // separate client.
        return _client ?: createClient().also { _client = it }
    }

    fun createClient(): OkHttpClient {
        val okBuilder = OkHttpClient.Builder()
        okBuilder.cookieJar(cookieJar)
        okBuilder.authenticator(authenticator)
        // The header interceptor is added before the contributors, so their network interceptors
        // already see the added headers.
        with(okBuilder.networkInterceptors()) {
            // adds the headers of the header provider to every request
            add(
                Interceptor { chain ->
                    chain.proceed(headerProvider.addHeaders(chain.request()))
                }
            )
            networkInterceptorContributors
                .sortedWith(byOrder())
                .map(NetworkInterceptorContributor::interceptor)
                .forEach(::add)
        }

        // Application interceptors run once per call, before any network interceptor.
        applicationInterceptorContributors
            .sortedWith(byOrder())
            .map(ApplicationInterceptorContributor::interceptor)
            .forEach(okBuilder::addInterceptor)

        // Runs last, so it sees and can override everything set above.
        sslOkHttpConfigurator.configure(okBuilder)
        return okBuilder.build()
    }
}
