/*
 * Acts as one two-argument function whose work is picked by classId. Most branches are Koin
 * definition bodies: they take a Scope and ParametersHolder and build an SDK object from
 * dependencies resolved in that scope. Other branches push a value onto a Google Maps MarkerNode,
 * either by storing a callback field or by writing the value into a parcel and dispatching it
 * through the marker's delegate. The Koin branches form chains that need their dependencies
 * registered before resolution, for example deals config, then a network source with a headers
 * plugin, then a repository, then OGDealsImpl.
 */
package com.ralnenix.appkit

import android.content.Context
import android.os.RemoteException
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.ui.geometry.Offset
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.okio.OkioStorage
import androidx.work.impl.StartStopTokens
import coil3.ImageLoaderBuilderLambda0
import coil3.decode.androidContext
import coil3.network.HttpException
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.maps.zzaf
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.MarkerNode
import com.google.maps.android.compose.MarkerState
import com.ralnenix.appkit.base.JsonLambda0
import com.ralnenix.appkit.base.file.AndroidFileSystem
import com.ralnenix.appkit.base.http.OGAppKitHeaders
import com.ralnenix.appkit.base.util.InstallationIdProviderImpl
import com.ralnenix.appkit.deals.OGDealsImpl
import com.ralnenix.appkit.deals.config.DealsConfigProvider
import com.ralnenix.appkit.deals.data.DealsNetworkDataSource
import com.ralnenix.appkit.deals.data.DealsRepositoryImpl
import com.ralnenix.appkit.l10n.OGL10nImplDelegate
import com.ralnenix.appkit.l10n.config.OGL10nConfigProvider
import com.ralnenix.appkit.l10n.data.LocalAssetsTranslationDataResolver
import com.ralnenix.appkit.l10n.data.RemoteFirestoreRepository
import com.ralnenix.appkit.l10n.data.RemoteTranslationDataResolver
import com.ralnenix.appkit.l10n.data.ResourceTranslationDataResolverImpl
import com.ralnenix.appkit.l10n.resolver.DefaultResolver
import com.ralnenix.appkit.resources.OGResourcesImpl
import io.ktor.network.util.createClientPlugin
import io.ktor.websocket.getCoroutineScope
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * Koin definitions and marker property updaters, selected by [classId].
 */
@OptIn(ExperimentalUuidApi::class)
class OGAppKitSdkLambda(val classId: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each branch casts p1 and p2 to the types it expects, so a wrong argument type throws
        // ClassCastException. Casts to function types only check that the value is a Function, so
        // a lambda of the wrong shape fails later, when it is called.
        return when (classId) {
            // Builds a fresh SupervisorJob and ignores both arguments; under a supervisor, one
            // child's failure does not cancel its siblings.
            0 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                SupervisorJob()
            }

            1 -> {
                val applier = p1 as MarkerNode
                val value = p2 as Boolean
                val marker = applier.marker
                // Writes the property through the marker delegate: the parcel from zza_4 receives
                // 1 for true or 0 for false, then zzc sends it with this property's code. A
                // RemoteException is rethrown wrapped in HttpException.
                try {
                    val iMarkerDelegate: zaa = marker.zza as zzaf
                    val parcel = iMarkerDelegate.zza_4()
                    parcel.writeInt(if (value) 1 else 0)
                    iMarkerDelegate.zzc(14, parcel)
                    Unit
                } catch (e: RemoteException) {
                    throw HttpException(e)
                }
            }

            2 -> {
                val applier = p1 as MarkerNode
                val value = p2 as Float
                val marker = applier.marker
                // Follows the same parcel path as branch 1, but writes the Float unchanged.
                try {
                    val iMarkerDelegate: zaa = marker.zza as zzaf
                    val parcel = iMarkerDelegate.zza_4()
                    parcel.writeFloat(value)
                    iMarkerDelegate.zzc(27, parcel)
                    Unit
                } catch (e: RemoteException) {
                    throw HttpException(e)
                }
            }

            // The callback branches only store the lambda on the node and send nothing to the
            // marker here.
            3 -> {
                val applier = p1 as MarkerNode
                val value = p2 as (Marker) -> Boolean
                applier.onMarkerClick = value
                Unit
            }

            4 -> {
                val applier = p1 as MarkerNode
                val value = p2 as (Marker) -> Unit
                applier.onInfoWindowClick = value
                Unit
            }

            5 -> {
                val applier = p1 as MarkerNode
                val value = p2 as (Marker) -> Unit
                applier.onInfoWindowClose = value
                Unit
            }

            6 -> {
                val applier = p1 as MarkerNode
                val value = p2 as (Marker) -> Unit
                applier.onInfoWindowLongClick = value
                Unit
            }

            // Null is accepted and stored, so passing null replaces any earlier composable with
            // nothing.
            7 -> {
                val applier = p1 as MarkerNode
                val value = p2 as (@Composable (Marker) -> Unit)?
                applier.infoContent = value
                Unit
            }

            8 -> {
                val applier = p1 as MarkerNode
                val value = p2 as (@Composable (Marker) -> Unit)?
                applier.infoWindow = value
                Unit
            }

            // Another Float property; it differs from branch 2 only in the code passed to zzc.
            9 -> {
                val applier = p1 as MarkerNode
                val value = p2 as Float
                val marker = applier.marker
                try {
                    val iMarkerDelegate: zaa = marker.zza as zzaf
                    val parcel = iMarkerDelegate.zza_4()
                    parcel.writeFloat(value)
                    iMarkerDelegate.zzc(25, parcel)
                    Unit
                } catch (e: RemoteException) {
                    throw HttpException(e)
                }
            }

            10 -> {
                val applier = p1 as MarkerNode
                val offset = p2 as Offset
                // The Offset is split into x, then y, and written in that order; for example,
                // Offset(0.5f, 1f) puts 0.5, then 1.0 into the parcel.
                val x = offset.x
                val y = offset.y
                val marker = applier.marker
                try {
                    val iMarkerDelegate: zaa = marker.zza as zzaf
                    val parcel = iMarkerDelegate.zza_4()
                    parcel.writeFloat(x)
                    parcel.writeFloat(y)
                    iMarkerDelegate.zzc(19, parcel)
                    Unit
                } catch (e: RemoteException) {
                    throw HttpException(e)
                }
            }

            11 -> {
                val applier = p1 as MarkerNode
                val value = p2 as Boolean
                val marker = applier.marker
                // Encodes the Boolean as 1 or 0, as in branch 1, but uses a different code.
                try {
                    val iMarkerDelegate: zaa = marker.zza as zzaf
                    val parcel = iMarkerDelegate.zza_4()
                    parcel.writeInt(if (value) 1 else 0)
                    iMarkerDelegate.zzc(9, parcel)
                    Unit
                } catch (e: RemoteException) {
                    throw HttpException(e)
                }
            }

            12 -> {
                val rememberSaveable = p1 as SaveableHolder
                val it = p2 as MarkerState
                // Returns the state's current position as the value to save; the holder itself is
                // not read.
                it.position
            }

            13 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // Wraps the resolved Job, so cancelling that Job cancels every coroutine launched
                // in this scope; resolution fails if no Job is registered.
                CoroutineScope(single.resolve<Job>())
            }

            // Storage is Okio on FileSystem.SYSTEM. The serializer is a StartStopTokens built from
            // Uuid.NIL's string, the default Json and 19, and the file path comes from
            // JsonDataStoreDefault2 over the resolved AndroidFileSystem.
            14 -> {
                val factory = p1 as Scope
                val it = p2 as ParametersHolder
                val uuid = Uuid.NIL.toString()
                val android = factory.resolve<AndroidFileSystem>()
                val okioStorage = OkioStorage
                val system = FileSystem.SYSTEM
                val format = Json.Default
                val uuid2 = StartStopTokens(uuid, format, 19)
                val jsonDataStoreDefault2 = JsonDataStoreDefault2(android, 0)
                // Each run of this branch creates a new DataStore instance, and DataStore permits
                // only one active instance per file.
                val OVERWRITE = DataStoreFactory.create(
                    OkioStorage(
                        system,
                        serializer = uuid2,
                        producePath = jsonDataStoreDefault2
                    )
                )
                OVERWRITE
            }

            15 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                val definition = TypeQualifier(String::class)
                // Resolution only matches a DataStore<String> that is registered under this same
                // String type qualifier.
                InstallationIdProviderImpl(single.resolve<DataStore<String>>(qualifier = definition))
            }

            16 -> {
                val factory = p1 as Scope
                val it = p2 as ParametersHolder
                // Both the app info provider and the installation id provider must be resolvable
                // in the scope before the headers can be built.
                OGAppKitHeaders(
                    factory.resolve<AndroidAppInfoProvider>(),
                    factory.resolve<InstallationIdProviderImpl>()
                )
            }

            17 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // Uses the scope's Android Context, while branch 18 resolves Context as an
                // ordinary definition.
                AndroidAppInfoProvider(single.androidContext())
            }

            18 -> {
                val factory = p1 as Scope
                val it = p2 as ParametersHolder
                AndroidFileSystem(factory.resolve<Context>())
            }

            19 -> {
                val factory = p1 as Scope
                val it = p2 as ParametersHolder
                // Sits at the top of the deals chain: it needs the types built by branches 20 and
                // 21, and branch 21 in turn needs the network data source from branch 22.
                OGDealsImpl(
                    factory.resolve<DealsConfigProvider>(),
                    factory.resolve<DealsRepositoryImpl>()
                )
            }

            20 -> {
                val factory = p1 as Scope
                val it = p2 as ParametersHolder
                // Has no dependencies, so it resolves without any other deals definition.
                DealsConfigProvider()
            }

            21 -> {
                val factory = p1 as Scope
                val it = p2 as ParametersHolder
                DealsRepositoryImpl(
                    factory.resolve<DealsConfigProvider>(),
                    factory.resolve<DealsNetworkDataSource>()
                )
            }

            22 -> {
                val factory = p1 as Scope
                val it = p2 as ParametersHolder
                val provider = factory.resolve<DealsConfigProvider>()
                val headers = factory.resolve<OGAppKitHeaders>()
                // The resolved headers feed the client plugin's configuration through
                // ImageLoaderBuilderLambda0(14, headers), JsonLambda0(8) is its body, and the
                // plugin is named OGAppKitHeaders.
                DealsNetworkDataSource(
                    provider,
                    createClientPlugin(
                        name = "OGAppKitHeaders",
                        createConfiguration = ImageLoaderBuilderLambda0(14, headers),
                        body = JsonLambda0(8)
                    )
                )
            }

            23 -> {
                val base = p1 as String
                val single = p2 as List<*>
                (single.first() as String).removeSuffix("s")
            }

            24 -> {
                val base = p1 as String
                val single = p2 as List<*>
                (single.first() as String).removeSuffix("s")
            }

            25 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // Builds the resource-backed resolver from the scope's Android Context.
                ResourceTranslationDataResolverImpl(single.androidContext())
            }

            26 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // Both remote l10n objects take the coroutine scope obtained from the Koin scope.
                RemoteFirestoreRepository(
                    single.getCoroutineScope(),
                    single.resolve<OGL10nConfigProvider>()
                )
            }

            27 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // Also needs the RemoteFirestoreRepository, which branch 26 builds.
                RemoteTranslationDataResolver(
                    single.getCoroutineScope(),
                    single.resolve<OGL10nConfigProvider>(),
                    single.resolve<RemoteFirestoreRepository>()
                )
            }

            28 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // Combines the l10n config with a resolved DefaultResolver.
                OGL10nImplDelegate(
                    single.resolve<OGL10nConfigProvider>(),
                    single.resolve<DefaultResolver>()
                )
            }

            else -> {
                // Any classId not matched above, including negative values and values over 28,
                // lands here and builds the local-assets resolver.
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                LocalAssetsTranslationDataResolver(
                    single.getCoroutineScope(),
                    single.resolve<OGL10nConfigProvider>(),
                    single.resolve<OGResourcesImpl>()
                )
            }
        }
    }
}
