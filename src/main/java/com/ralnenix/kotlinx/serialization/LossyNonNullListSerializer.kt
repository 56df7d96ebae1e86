package com.ralnenix.kotlinx.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A Serializer for a list of any optional type. This removes any null entries and returns an empty list
 * instead of null.
 */
class LossyNonNullListSerializer<T : Any>(
    dataSerializer: KSerializer<T>,
): KSerializer<List<T>> {

    private val listSerializer = LossyListSerializer(dataSerializer)

    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun serialize(encoder: Encoder, value: List<T>) {
        // The value is non-null, so the not-null mark and its elements are always written.
        listSerializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): List<T> {
        // A null or failed list decodes to an empty list, so callers never receive null.
        return listSerializer.deserialize(decoder)?.filterNotNull() ?: emptyList()
    }

}
