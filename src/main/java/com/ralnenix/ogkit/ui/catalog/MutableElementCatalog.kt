package com.ralnenix.ogkit.ui.catalog

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember

import timber.log.Timber

/**
 * Injector implementation for [ComposableSpecs][ComposableSpec]. Compose components presenting a [ComposableSpec] shall use the [retrieve] function to retrieve the
 * actual implementation. This allows for modular implementations and overload/overwrite behavior.
 *
 * "Overwriting" is a special case in dependency injection. Implementors often times just want to patch a single behavior in a bigger
 * chain of other [ComposableSpec] implementations. Retrieving a [ComposableSpec] from within the scope of one of its implementations
 * yields the next implementation registered for the same key.
 *
 * The implementation is mutable.
 */
public class MutableElementCatalog(contributors: List<ElementCatalogContributor>) {

    @Stable
    internal data class ScopedEmitter(
        val scope: CatalogScope,
        val emitter: @Composable CatalogScope.(ComposableSpec) -> Unit,
    ) {

        @Composable
        fun run(spec: ComposableSpec) = emitter(scope, spec)
    }

    /** An element class, and the ID it is registered under (null: any ID without its own). */
    public data class Key(val id: String? = null, val classType: Class<*>)

    private val emitters = mutableMapOf<Key, MutableList<ScopedEmitter>>()
    private val removed = mutableSetOf<Key>()

    /**
     * Registers [emitter] for [classType] under [id]. It goes before those registered earlier, so it is
     * found first, and retrieving the same spec from within it yields the one registered before it.
     */
    public fun <T : ComposableSpec> register(
        classType: Class<T>,
        id: String? = null,
        emitter: @Composable CatalogScope.(T) -> Unit,
    ) {
        val scope = CatalogScope(this)
        log("Catalog - register ${classType.name}, with ID $id in scope $scope")
        emitters.getOrPut(Key(id, classType)) { mutableListOf() }
            .add(0, ScopedEmitter(scope) { spec -> emitter(classType.cast(spec)) })
    }

    public inline fun <reified T : ComposableSpec> register(
        id: String? = null,
        noinline emitter: @Composable CatalogScope.(T) -> Unit,
    ): Unit = register(T::class.java, id, emitter)

    /** Removes [classType] for [id], or for every ID when [id] is null: retrieving it then draws nothing. */
    public fun remove(classType: Class<out ComposableSpec>, id: String? = null) {
        log("Catalog - remove ${classType.name}, with ID $id")
        removed.add(Key(id, classType))
    }

    init {
        // Sorting makes contribution order independent of the order of the given list.
        contributors.sortedBy { it }.forEach { contributor ->
            log("Catalog - $contributor contributing") {
                contributor.contributeInto(this)
            }
        }
    }

    private inline fun log(txt: String, contribute: () -> Unit) {
        log(txt, Log.VERBOSE)
        contribute.invoke()
    }

    private fun log(txt: String, level: Int = Log.VERBOSE) {
        // Only WARN and above reach Timber, so the verbose catalog messages are dropped.
        if (level >= Log.WARN)
            Timber.log(level, txt)
    }

    @Composable
    internal fun retrieve(scope: CatalogScope, spec: ComposableSpec, id: String?) {
        // A removal without an ID blocks this spec for every ID, so it is checked first.
        if (removed.contains(Key(classType = spec.javaClass))) {
            log("Catalog - not retrieving $spec. It has been removed from the catalog for all IDs.")
            return
        }
        if (removed.contains(Key(id = id, classType = spec.javaClass))) {
            log("Catalog - not retrieving $spec for ID $id. It has been removed from the catalog for this ID.")
            return
        }
        // Remembered per scope and key. If no emitter is found for this ID, the lookup falls back
        // to the emitter registered without an ID.
        remember(scope, Key(id, spec.javaClass)) {
            getScopedEmitter(scope, Key(id, spec.javaClass)).also {
                log("Catalog - retrieved $spec with ID $id in scope $scope")
            }
        }?.run(spec)
            ?: remember(scope, Key(null, spec.javaClass)) {
                getScopedEmitter(scope, Key(null, spec.javaClass)).also {
                    log("Catalog - retrieved $spec with ID null in scope $scope")
                }
            }?.run(spec)
            ?: log("Catalog - No definition found for $spec with ID $id in scope $scope", level = Log.WARN)
    }

    // Returns the first emitter for the key, or the one registered after the emitter of [scope].
    private fun getScopedEmitter(scope: CatalogScope, key: Key): ScopedEmitter? {
        val emitters = emitters[key].orEmpty()
        return if (emitters.isNotEmpty()) {
            // Not finding the scope means the caller is outside this chain, so it starts at the
            // head.
            val currentIndex = emitters.indexOfFirst { it.scope == scope }
            if (currentIndex == -1) {
                emitters.first()
            } else if (currentIndex == emitters.lastIndex) {
                // With emitters [A, B], retrieving from A's scope yields B, but B has no
                // successor.
                throw IllegalStateException("Illegal circular definition for $key")
            } else {
                emitters[currentIndex + 1]
            }
        } else null
    }
}
