package com.ralnenix.ogkit.base.configuration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a [UrlMatcher] as a string.
 */
class UrlMatcherSerializer : KSerializer<UrlMatcher> {

    override val descriptor = PrimitiveSerialDescriptor(
        serialName = "com.ralnenix.ogkit.tracking.uri.UrlMatcherSerializer",
        kind = PrimitiveKind.STRING
    )

    /**
     * The decoded string is used verbatim as the pattern, so a prefix in it selects the matching
     * mode.
     */
    override fun deserialize(decoder: Decoder) = UrlMatcher(pattern = decoder.decodeString())

    /**
     * Writes the pattern verbatim, so a matcher decoded from this output keeps the same matching
     * mode.
     */
    override fun serialize(encoder: Encoder, value: UrlMatcher) = encoder.encodeString(value = value.pattern)
}
