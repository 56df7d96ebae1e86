package com.ralnenix.appkit.nativeui.api

import com.ralnenix.appkit.nativeui.api.lascana.LascanaNativeApiImpl
import com.ralnenix.appkit.nativeui.config.OGNativeConfig
import com.ralnenix.appkit.nativeui.config.OGNativeConfigProvider

/**
 * Hands out the native API of the configured tenant, read from the current config on every call:
 * the Lascana API, or [NopNativeApi] (which throws) while no tenant is configured. Written from
 * its callers and its Koin definition.
 */
class NativeApiProviderImpl(
    private val configProvider: OGNativeConfigProvider,
    private val lascanaNativeApi: LascanaNativeApiImpl,
) {
    @get:JvmName("nativeApiOfTenant")
    val nativeApi: NativeApi get() = getNativeApi()

    fun getNativeApi(): NativeApi = when (configProvider.configState.value.tenant) {
        OGNativeConfig.NativeApiTenant.NONE -> NopNativeApi
        OGNativeConfig.NativeApiTenant.LASCANA -> lascanaNativeApi
    }
}
