/*
 * Registers the app-wide Coil image loader at app startup, fetching network images through the
 * OkHttpClient held by Koin. The startup library calls create, which hands a builder block to
 * SingletonImageLoader and returns the singleton object itself, with logging limited to errors.
 */
package com.ralnenix.ogkit.ui.compose

import android.content.Context
import androidx.startup.Initializer
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.network.CacheStrategy
import coil3.network.NetworkFetcher
import coil3.network.okhttp.asNetworkClient
import coil3.util.DebugLogger
import coil3.util.Logger
import com.ralnenix.ogkit.base.koin.KoinInitializer
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent

internal class CoilInitializer : Initializer<SingletonImageLoader>, KoinComponent {

    override fun create(context: Context): SingletonImageLoader {
        SingletonImageLoader.setSafe {
            ImageLoader.Builder(context)
                .components {
                    add(
                        NetworkFetcher.Factory(
                            networkClient = { getKoin().get<OkHttpClient>().asNetworkClient() },
                            cacheStrategy = { CacheStrategy.DEFAULT },
                        )
                    )
                }
                .logger(DebugLogger(minLevel = Logger.Level.Error))
                .build()
        }
        return SingletonImageLoader
    }

    /**
     * Listing KoinInitializer makes the startup library run it before create.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        mutableListOf(
            KoinInitializer::class.java,
        )
}
