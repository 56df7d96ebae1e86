package com.ralnenix.appkit.deals

import com.ralnenix.appkit.base.http.OGAppKitHeader
import com.ralnenix.appkit.base.http.applyOGAppKitHeaders
import com.ralnenix.appkit.deals.config.DealsConfigProvider
import com.ralnenix.appkit.deals.data.DealsNetworkDataSource
import com.ralnenix.appkit.deals.data.DealsRepositoryImpl
import io.ktor.client.plugins.api.createClientPlugin
import org.koin.dsl.module

/**
 * The appkit's deals module (ModuleKt.dealsModule, JsonLambda case 9, its bodies in OGAppKitSdkLambda
 * 19 to 22): the deals API's settings, its data source with the appkit's headers, the repository and
 * OGDeals.
 */
val dealsModule = module {
    single<OGDeals> { OGDealsImpl(get(), get()) }
    single { DealsConfigProvider() }
    single { DealsRepositoryImpl(get(), get()) }
    single {
        // The library version is the one appkit header that the program declares.
        DealsNetworkDataSource(
            get(),
            createClientPlugin<List<OGAppKitHeader>>("OGAppKitHeaders", { listOf(OGAppKitHeader.LibraryVersion) }) {
                onRequest { request, _ -> applyOGAppKitHeaders(this, this@createClientPlugin, request) }
            },
        )
    }
}
