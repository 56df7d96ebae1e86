/*
 * Copies each configured header onto an outgoing Ktor request, in the configuration's iteration
 * order.
 */
package com.ralnenix.appkit.base.http

import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder

/**
 * Appends every configured OGAppKit header to the outgoing request.
 */
internal suspend fun applyOGAppKitHeaders(
    context: OnRequestContext,
    plugin: ClientPluginBuilder<out Iterable<OGAppKitHeader>>,
    builder: HttpRequestBuilder
) {
    // append keeps existing values, so a repeated or already-set header name ends up with several
    // values.
    plugin.pluginConfig.forEach { header ->
        builder.headers.append(header.name, header.value)
    }
}
