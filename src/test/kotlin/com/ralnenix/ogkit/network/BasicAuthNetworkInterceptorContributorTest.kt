package com.ralnenix.ogkit.network

import com.ralnenix.ogkit.base.configuration.ConfigurationContributor
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.PartialConfiguration
import com.ralnenix.ogkit.base.performance.LogPerformanceService
import com.ralnenix.ogkit.base.performance.Performance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Request
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.http.GET
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class BasicAuthNetworkInterceptorContributorTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private interface ShopApi {
        @GET("ping")
        suspend fun ping(): Response<ResponseBody>
    }

    @After
    fun tearDown() {
        stopKoin()
        scope.cancel()
    }

    /** Answers [count] requests on loopback with 204 and hands back each request's header lines. */
    private fun ServerSocket.serve(count: Int): () -> List<List<String>> {
        val requests = mutableListOf<List<String>>()
        val worker = thread {
            repeat(count) {
                accept().use { socket ->
                    val reader = socket.getInputStream().bufferedReader()
                    requests += generateSequence { reader.readLine() }.takeWhile { it.isNotEmpty() }.toList()
                    socket.getOutputStream().write("HTTP/1.1 204 No Content\r\nConnection: close\r\n\r\n".toByteArray())
                }
            }
        }
        return { worker.join(5_000); requests }
    }

    @Test
    fun shopRequestsCarryTheBasicAuthCredentialsOthersDoNot() {
        val server = ServerSocket(0, 2, InetAddress.getLoopbackAddress())
        val received = server.serve(2)
        val shop = "http://${server.inetAddress.hostAddress}:${server.localPort}/"
        val remote = object : ConfigurationContributor {
            override val priority = 1
            override val partialConfigurations = flowOf(listOf(
                PartialConfiguration("baseUrl", """{"web":"$shop"}"""),
                PartialConfiguration("basicAuth", """{"isEnabled":true,"user":"tester","password":"secret"}"""),
            ))
        }
        val koin = startKoin {
            modules(NetworkKoinModuleContributor().module(), module {
                single<Job>(named("application_job")) { SupervisorJob() }
                single { ConfigurationRepository(listOf(remote), emptyList(), scope, Performance(listOf(LogPerformanceService()))) }
            })
        }.koin
        val session = koin.get<SessionRepository>()

        runBlocking {
            withTimeout(5_000) {
                koin.get<BasicAuthNetworkInterceptorContributor>().basicAuthFeatureConfigurationFlow.first { it.isEnabled }
                // The session's APIs follow the base URL once the configuration has it.
                var api: ShopApi? = null
                while (api == null) api = runCatching { session.getApi<ShopApi>() }.getOrNull() ?: null.also { delay(20) }
                assertEquals(204, api.ping().code())
            }
        }
        // The same client on another host: loopback under the name "localhost".
        koin.get<OkHttpClientProvider>().getOkHttpClient()
            .newCall(Request.Builder().url("http://localhost:${server.localPort}/other").build()).execute().close()
        server.close()

        val (toShop, toOther) = received()
        assertTrue(toShop.first(), toShop.first().startsWith("GET /ping "))
        assertTrue(toShop.contains("Authorization: Basic dGVzdGVyOnNlY3JldA=="))
        assertTrue(toOther.none { it.startsWith("Authorization:") })
    }
}
