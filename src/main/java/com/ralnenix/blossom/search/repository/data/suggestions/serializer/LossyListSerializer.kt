/*
 * Provides a list serializer that skips unreadable entries when reading and writes lists normally.
 */
package com.ralnenix.blossom.search.repository.data.suggestions.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray

/** A JSON list whose entries that can't be read as [element] are dropped instead of failing the whole list. */
open class LossyListSerializer<T>(private val element: KSerializer<T>) : KSerializer<List<T>> {
    private val list = ListSerializer(element)

    /**
     * Reuses the plain list descriptor, so the format sees an ordinary list.
     */
    override val descriptor: SerialDescriptor = list.descriptor

    override fun deserialize(decoder: Decoder): List<T> {
        // Works only under kotlinx Json; any other decoder fails this cast.
        val json = (decoder as JsonDecoder).json
        // Each entry is decoded on its own and any failure yields null; for example, [ok, bad, ok]
        // gives two elements.
        return decoder.decodeJsonElement().jsonArray.mapNotNull { entry ->
            runCatching { json.decodeFromJsonElement(element, entry) }.getOrNull()
        }
    }

    override fun serialize(encoder: Encoder, value: List<T>) = list.serialize(encoder, value)
}
