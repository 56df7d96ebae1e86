/*
 * Supplies default objects for image loading, HTML parsing, maps, HTTP caching and dependency
 * injection. Most functions build a new object on each call. diskCache and myApp return one shared
 * value that is created lazily, and the default-named functions return library constants.
 * fetcherFactories and decoderFactories read ServiceLoaderComponentRegistry and sort its targets
 * by descending priority before turning them into factories.
 */
package coil3.disk

import android.os.Handler
import android.os.Looper
import co.touchlab.kermit.Logger
import co.touchlab.kermit.koin.KermitKoinLogger
import coil3.compose.AsyncImageModelEqualityDelegate
import coil3.compose.AsyncImagePreviewHandler
import coil3.network.CacheStrategy
import coil3.network.okhttp.internal.CallFactoryNetworkClient
import coil3.network.okhttp.internal.OkHttpNetworkFetcherServiceLoaderTarget
import coil3.util.FetcherServiceLoaderTarget
import coil3.util.ServiceLoaderComponentRegistry
import coil3.util.toImmutableList
import coil3.video.VideoFrameDecoder
import coil3.video.internal.MediaDataSourceFetcherServiceLoaderTarget
import coil3.video.internal.VideoFrameDecoderServiceLoaderTarget
import com.fleeksoft.ksoup.nodes.Element
import com.fleeksoft.ksoup.nodes.NodeIterator
import com.fleeksoft.ksoup.parser.ParseSettings
import com.fleeksoft.ksoup.parser.Tag
import com.fleeksoft.ksoup.ported.IdentityHashMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.maps.android.compose.CameraPositionState
import io.ktor.client.plugins.cache.storage.CacheStorage
import io.ktor.client.plugins.cache.storage.UnlimitedStorage
import okhttp3.OkHttpClient
import org.koin.core.KoinApplication
import java.util.ServiceConfigurationError

/**
 * The first call creates the shared cache and works out its size. Later calls return that same
 * instance.
 */
fun diskCache(): RealDiskCache = instance

// Service loader fetchers, highest priority first, paired with the type they handle.
internal fun fetcherFactories() = ServiceLoaderComponentRegistry.fetchers
    .sortedWith(compareByDescending { it.priority() })
    .mapNotNull { target ->
        @Suppress("UNCHECKED_CAST")
        target as FetcherServiceLoaderTarget<Any>
        // The factory is built before the type is checked, so it is also created for targets that
        // are then dropped.
        val factory = target.factory()
        // Targets whose type is null are left out of the result.
        val type = target.type() ?: return@mapNotNull null
        factory to type
    }

/**
 * The result holds one new VideoFrameDecoder.Factory per decoder target. The sort only sets the
 * order in which the targets are mapped.
 */
internal fun decoderFactories() = ServiceLoaderComponentRegistry.decoders
    .sortedWith(compareByDescending { it.priority() })
    .map { VideoFrameDecoder.Factory() }

fun defaultCacheStrategy(): CacheStrategy = CacheStrategy.DEFAULT

fun networkClient() = CallFactoryNetworkClient(OkHttpClient())

internal fun fetchers(): List<FetcherServiceLoaderTarget<*>> {
            // Any throwable raised while building the list is rethrown as
            // ServiceConfigurationError, with the original kept as its cause.
            val iterator = try {
                listOf<FetcherServiceLoaderTarget<*>>(
                    MediaDataSourceFetcherServiceLoaderTarget(),
                    OkHttpNetworkFetcherServiceLoaderTarget(),
                ).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            // The result is an immutable list in a fixed order: the media data source target, then
            // the OkHttp target.
            return iterator.asSequence().toList().toImmutableList()
        }

internal fun decoders(): List<VideoFrameDecoderServiceLoaderTarget> {
            val iterator = try {
                listOf(VideoFrameDecoderServiceLoaderTarget()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            return iterator.asSequence().toList().toImmutableList()
        }

fun defaultAsyncImageModelEqualityDelegate(): AsyncImageModelEqualityDelegate = AsyncImageModelEqualityDelegate.Default

fun defaultAsyncImagePreviewHandler(): AsyncImagePreviewHandler = AsyncImagePreviewHandler.Default

/**
 * Each call returns a new builder, so settings applied to it are not shared with other callers.
 */
fun okhttp(): OkHttpClient.Builder = OkHttpClient.Builder()

fun uncheckedCastNullableTArrDequeNullableT(): ArrayDeque<Any?> = ArrayDeque()

/**
 * The initial capacity is 1024 chars, and the builder grows past that when needed.
 */
fun stringBuilder(): StringBuilder = StringBuilder(1024)

fun charPair(): CharArray = CharArray(2)

/**
 * The array has 512 slots, all starting out null.
 */
fun stringCache(): Array<String?> = arrayOfNulls(512)

fun charBuffer(): CharArray = CharArray(2048)

fun identityHashMap(): IdentityHashMap<Any, Any> = IdentityHashMap()

// Iterator over an empty html root element.
fun elementIterator(): NodeIterator<Element> {
    // The XHTML namespace is used, and preserveCase keeps the tag name's case as written.
    val tag = Tag.valueOf("html", "http://www.w3.org/1999/xhtml", ParseSettings.preserveCase)
    // The root has an empty base URI and null attributes, and the iterator yields only Element
    // nodes.
    return NodeIterator(Element(tag, "", null), Element::class)
}

/**
 * Work posted to this handler runs on the main thread.
 */
fun mainHandler(): Handler = Handler(Looper.getMainLooper())

fun cameraPositionState(): CameraPositionState = CameraPositionState()

fun googleMapOptions(): GoogleMapOptions = GoogleMapOptions()

fun unlimitedStorage(): CacheStorage = UnlimitedStorage()

/**
 * The application is built once, on first access.
 */
val myApp: KoinApplication by lazy {
    val application = KoinApplication.init()
    // The logger is installed before eager instances are created, so their creation is logged
    // through it.
    application.koin.setupLogger(KermitKoinLogger(Logger(Logger.config, "OGAppKit")))
    application.koin.createEagerInstances()
    application
}
