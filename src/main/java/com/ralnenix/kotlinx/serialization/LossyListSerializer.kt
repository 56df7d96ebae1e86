package com.ralnenix.kotlinx.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A Serializer for a list of any optional type. This removes any null entries.
 */
internal class LossyListSerializer<T : Any>(
    dataSerializer: KSerializer<T>,
): LossySerializer<List<T?>>(ListSerializer(LossySerializer(dataSerializer))) {

    override fun deserialize(decoder: Decoder): List<T?>? {
        // Elements that fail to decode become null and are dropped here; the list is null only
        // when it fails as a whole.
        return (super.deserialize(decoder) as List<T?>?)?.filterNotNull()
    }

    override fun serialize(encoder: Encoder, list: List<T?>?) {
        super.serialize(encoder, list?.filterNotNull())
    }

}
