/*
 * Wraps a serializer so values travel as LossyOptional. Writing emits a not-null mark plus the
 * content, or null when empty. Reading turns an absent value, or any exception from the wrapped
 * deserializer, into an empty optional. The descriptor is taken from the wrapped serializer.
 */
package com.ralnenix.kotlinx.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A Serializer for an optional type. This returns an empty optional whenever something goes wrong.
 */
open class LossyOptionalSerializer<T: Any>(
    val dataSerializer: KSerializer<T>,
): KSerializer<LossyOptional<T>> {

    override fun serialize(encoder: Encoder, value: LossyOptional<T>) {
        // The elvis branch runs only for null content, because serialize returns Unit inside let
        // and that is never null.
        value.content?.let { content ->
            encoder.encodeNotNullMark()
            dataSerializer.serialize(encoder, content)
        } ?: encoder.encodeNull()
    }

    override val descriptor: SerialDescriptor = dataSerializer.descriptor

    override fun deserialize(decoder: Decoder): LossyOptional<T> {
        val value: T? = if (decoder.decodeNotNullMark()) {
            try {
                // Every Exception here becomes an empty optional, not only SerializationException.
                dataSerializer.deserialize(decoder)
            } catch (exception: Exception) {
                null
            }
        } else {
            null
        }
        return LossyOptional(value)
    }

}
