/*
 * Logs each HTTP request with its body and each response with its status and body. Both lines are
 * tagged with the last six characters of a random UUID so they can be paired.
 */
package com.ralnenix.appkit.nativeui.api

import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.HttpInterceptorChain
import com.ralnenix.appkit.nativeui.util.NativeLogger
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import okio.Buffer

class DebugLogInterceptor : HttpInterceptor {
    @OptIn(ExperimentalUuidApi::class)
    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        val logId = Uuid.random().toString().takeLast(6)

        NativeLogger.d {
            val buffer = Buffer()
            request.body?.writeTo(buffer)
            val requestBody = buffer.readUtf8()

            "Request($logId): ${request.method} - ${request.url} - $requestBody"
        }

        val response = chain.proceed(request)

        // peek reads the body without consuming it, so the response returned below still has its
        // full body.
        NativeLogger.d {
            "Response($logId): ${response.statusCode} - ${response.body?.peek()?.readUtf8()}"
        }

        return response
    }
}
