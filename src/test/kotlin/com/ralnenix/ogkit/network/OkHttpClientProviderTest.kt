package com.ralnenix.ogkit.network

import android.app.Application
import com.ralnenix.blossom.base.network.BlossomHeaderProvider
import com.ralnenix.blossom.base.network.BlossomUserAgentProvider
import com.ralnenix.blossom.base.network.DefaultBlossomUserAgentContributor
import okhttp3.Authenticator
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class OkHttpClientProviderTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Answers one request on loopback with 204 and hands back the request's header lines. */
    private fun serveOnce(server: ServerSocket): () -> List<String> {
        val lines = mutableListOf<String>()
        val worker = thread {
            server.accept().use { socket ->
                val reader = socket.getInputStream().bufferedReader()
                generateSequence { reader.readLine() }.takeWhile { it.isNotEmpty() }.forEach { lines += it }
                socket.getOutputStream().write("HTTP/1.1 204 No Content\r\nConnection: close\r\n\r\n".toByteArray())
            }
        }
        return { worker.join(5_000); lines }
    }

    @Test
    fun requestsCarryTheAppUserAgentAndContributedHeaders() {
        val snippets = listOf(
            object : BlossomUserAgentProvider.Contributor {
                override val priority = 5
                override fun get() = "Tenant=de"
            },
            object : BlossomUserAgentProvider.Contributor {
                override val isEnabled = false
                override fun get() = "Hidden=true"
            },
            DefaultBlossomUserAgentContributor(context),
        )
        startKoin {
            modules(module {
                single<NetworkHeaderProvider> { BlossomHeaderProvider(snippets) }
                single { SslOkHttpConfigurator() }
                single { CookieJar.NO_COOKIES }
                single { Authenticator.NONE }
                single {
                    object : NetworkInterceptorContributor {
                        override val interceptor = Interceptor { chain ->
                            chain.proceed(chain.request().newBuilder().header("X-Api-Key", "key").build())
                        }
                    }
                } bind NetworkInterceptorContributor::class
            })
        }
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        val received = serveOnce(server)

        val client = OkHttpClientProvider().getOkHttpClient()
        val response = client.newCall(
            Request.Builder().url("http://${server.inetAddress.hostAddress}:${server.localPort}/").build(),
        ).execute()
        server.close()

        assertEquals(204, response.code)
        val headers = received()
        val userAgent = headers.single { it.startsWith("User-Agent: ") }.removePrefix("User-Agent: ")
        // OkHttp's own agent, then the enabled snippets by priority; the disabled one is left out.
        assertTrue(userAgent, userAgent.startsWith("okhttp/"))
        assertTrue(userAgent, userAgent.contains(" App=true;AppType=Android;AppVersion="))
        assertTrue(userAgent, userAgent.endsWith(";Tenant=de"))
        assertTrue(headers.contains("X-Api-Key: key"))
    }
}
