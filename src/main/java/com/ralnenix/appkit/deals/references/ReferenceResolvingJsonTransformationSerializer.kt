package com.ralnenix.appkit.deals.references

import co.touchlab.kermit.Logger

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

abstract class ReferenceResolvingJsonTransformationSerializer(
    private val tSerializer: KSerializer<Any>,
    val typeResolver: (base: String, path: List<String>) -> String?
) : KSerializer<Any> {
    override val descriptor: SerialDescriptor
        get() = tSerializer.descriptor

    private val referenceFlag = Regex("^\\$(?<base>\\w*)://(?<path>.*)$")

    override fun deserialize(decoder: Decoder): Any {
        val input = decoder as JsonDecoder
        val tree = input.decodeJsonElement()

        return input.json.decodeFromJsonElement(tSerializer, transformDeserialize(tree))
    }

    fun transformDeserialize(element: JsonElement): JsonElement {
        when (element) {

            is JsonArray -> return JsonArray(element.map {
                transformDeserialize(it)
            })

            is JsonObject -> {
                // Each top-level object, including objects inside arrays, is its own root, so its
                // references resolve only against its own keys.
                resolveReferences(element, element, 0)?.let  {

                    return it
                }
            }

            else -> {
                // Everything else, including JsonNull -> no transformation
            }
        }

        return element
    }

    /**
     * Resolved references are encoded as their expanded values and are never turned back into
     * reference strings.
     */
    override fun serialize(encoder: Encoder, value: Any) {
        val output = encoder as JsonEncoder
        val tree = output.json.encodeToJsonElement(tSerializer, value)

        output.encodeJsonElement(tree)
    }

    private fun resolveReferences(element: JsonElement, root: JsonObject, depth: Int, oldElement: JsonElement? = null): JsonElement? {
        // At depth 10 the recursion stops and returns oldElement, which may be null, so callers
        // keep the unresolved value.
        if (depth + 1 > 10) {
            Logger.w { "Max depth reached - highly possible circular reference" }
            return oldElement
        }

        // An entry whose value resolves to null keeps the outer oldElement or, if there is none,
        // its original value.
        when(element) {
            is JsonObject -> return JsonObject(element.map { (key, value) ->
                resolveReferences(value, root, depth + 1, value)?.let { key to it } ?: (key to (oldElement ?: value))
            }.toMap())

            is JsonArray -> return JsonArray(element.map {
                resolveReferences(it, root, depth + 1) ?: it
            })

            is JsonPrimitive -> {
                // A JSON null becomes an empty string, which never matches, so it is returned
                // unchanged.
                val content = element.contentOrNull ?: ""
                val referenceMatch = referenceFlag.matchEntire(content)

                val base = referenceMatch?.groups?.get("base")?.value
                val path = referenceMatch?.groups?.get("path")?.value?.split("/")

                // An empty base, as in "$://x", is not treated as a reference.
                if (base?.isBlank() == false) {
                    // A missing key or a step through a non-object makes the walk give null; a
                    // found value is resolved again one level deeper, so chained references
                    // expand.
                    if (path?.isEmpty() == false) {
                        //resolve the path in the file

                        val referenced = (listOf(base) + path).fold(root as JsonElement?)
                        { current, next ->
                            (current as? JsonObject)?.get(next)
                        }?.let { resolveReferences(it, root, depth + 1, oldElement ?: element)}

                        // A target equal to the element that began the chain counts as a cycle,
                        // and a missing target counts as unresolved; both cases return oldElement.
                        return if (referenced != oldElement && referenced != null) {
                            if (referenced is JsonObject) {

                                referenced.let { referenced ->
                                    val type = typeResolver(base, path)
                                    // Resolved objects gain the reference string, base, path and
                                    // an optional "type"; the target's own entries are put last
                                    // and overwrite any keys they share.
                                    JsonObject(buildMap {
                                        put("_raw", element)
                                        put("_base", JsonPrimitive(base))
                                        put("_path", JsonArray(path.map { JsonPrimitive(it) }))
                                        type?.let { put("type", JsonPrimitive(it)) }

                                        putAll(referenced as JsonObject)
                                    })
                                }
                            } else referenced
                        } else {
                            Logger.w { "Reference not found for $base://$path - highly possible circular reference for $element : root: $oldElement" }
                            oldElement
                        }
                    }
                }
            }
        }

        return element
    }
}
