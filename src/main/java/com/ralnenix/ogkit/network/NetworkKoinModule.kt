package com.ralnenix.ogkit.network

import com.ralnenix.ogkit.base.getConfigStateFlow
import android.webkit.CookieManager
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BasicAuthFeatureConfiguration
import com.ralnenix.ogkit.base.util.lenientJson
import okhttp3.Authenticator
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The networking definitions: every one a root-scope singleton except Retrofit, which lives in a
 * scope keyed by the BaseUrlFeatureConfiguration it was built for.
 */
fun Module.configureNetworkModule() {
    single { SessionRepository(get(), get()) }
    // Keeps the headers as they are; an app module may register its own provider over it.
    single<NetworkHeaderProvider> {
        object : NetworkHeaderProvider {
            override fun addHeaders(request: Request) = request
        }
    }
    single<CookieManager> { CookieManager.getInstance() }
    // Requests share their cookies with the WebViews.
    single<CookieJar> { WebViewCookieJar(get()) }
    single { Authenticator.NONE }
    single { OkHttpClientProvider() }
    single { get<OkHttpClientProvider>().getOkHttpClient() }
    single { RetrofitProvider(getConfigStateFlow(), get()) }
    single { SslOkHttpConfigurator() }
    single { BasicAuthNetworkInterceptorContributor(getConfigStateFlow<BasicAuthFeatureConfiguration>(), getConfigStateFlow<BaseUrlFeatureConfiguration>()) } bind NetworkInterceptorContributor::class
    scope(TypeQualifier(BaseUrlFeatureConfiguration::class)) {
        scoped {
            Retrofit.Builder()
                .baseUrl(getSource<BaseUrlFeatureConfiguration>()!!.web)
                .client(get<OkHttpClientProvider>().getOkHttpClient())
                .addConverterFactory(lenientJson.asConverterFactory("application/json".toMediaType()))
                .build()
        }
    }
}

/**
 * The scope of [baseUrl]'s Retrofit: one per base URL, created on first use.
 */
internal fun baseUrlScope(koin: Koin, baseUrl: BaseUrlFeatureConfiguration): Scope =
    koin.getOrCreateScope(baseUrl.web, TypeQualifier(BaseUrlFeatureConfiguration::class), baseUrl)

private class WebViewCookieJar(private val cookieManager: CookieManager) : CookieJar {
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) =
        cookies.forEach { cookieManager.setCookie(url.toString(), it.toString()) }

    override fun loadForRequest(url: HttpUrl): List<Cookie> =
        cookieManager.getCookie(url.toString())?.split(";")?.mapNotNull { Cookie.parse(url, it.trim()) }.orEmpty()
}
