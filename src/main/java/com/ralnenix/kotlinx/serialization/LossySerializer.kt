/*
 * Makes a serializer of non-null values nullable. Encoding goes through the encoder's nullable
 * path, and decoding yields null instead of throwing when a SerializationException occurs.
 */
package com.ralnenix.kotlinx.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A Serializer for any optional type. This returns null whenever deserialization fails with a [SerializationException].
 */
open class LossySerializer<T : Any>(
    val dataSerializer: KSerializer<T>,
) : KSerializer<T?> {

    override fun serialize(encoder: Encoder, value: T?) {
        encoder.encodeNullableSerializableValue(dataSerializer, value)
    }

    override val descriptor: SerialDescriptor = dataSerializer.descriptor

    override fun deserialize(decoder: Decoder): T? {
        return try {
            // Only SerializationException is swallowed here and other exceptions propagate, unlike
            // LossyOptionalSerializer, which catches every Exception.
            decoder.decodeNullableSerializableValue(dataSerializer)
        } catch (exception: SerializationException) {
            null
        }
    }

}
