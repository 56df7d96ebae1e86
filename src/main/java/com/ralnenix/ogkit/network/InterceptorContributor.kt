package com.ralnenix.ogkit.network

import okhttp3.Interceptor

/**
 * Contributes an interceptor to the shared OkHttpClient. Lower priorities are added first.
 */
interface InterceptorContributor {
    val priority: Int get() = 0

    val interceptor: Interceptor
}

/**
 * Contributes a network interceptor, which sees every request as it goes on the wire.
 */
interface NetworkInterceptorContributor : InterceptorContributor

/**
 * Contributes an application interceptor, which runs once per call.
 */
interface ApplicationInterceptorContributor : InterceptorContributor

internal fun <T : InterceptorContributor> byOrder(): Comparator<T> = compareBy { it.priority }
