package com.ralnenix.appkit.tracking.services.dynamicyield.api.response

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Dynamic Yield's answer to a choose call: one choice per selector. */
@Serializable
public class ChooseResponse(public val choices: List<@Serializable(with = ChoiceSerializer::class) Choice> = emptyList())

/** Dynamic Yield's answer to a page view: the cookies it sets. */
@Serializable
public class TrackingResponse(public val cookies: List<Cookie> = emptyList()) {
    @Serializable
    public class Cookie(public val name: String, public val value: String, public val maxAge: String)
}

/** Reads a choice as the kind that its "type" names; an unknown type is no decision. */
internal object ChoiceSerializer : JsonContentPolymorphicSerializer<Choice>(Choice::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Choice> =
        when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            Choice.Type.DECISION.name -> Choice.CustomChoice.serializer()
            Choice.Type.RECS_DECISION.name -> Choice.RecommendationsChoice.serializer()
            Choice.Type.SORT_DECISION.name -> Choice.SortChoice.serializer()
            else -> Choice.NoChoice.serializer()
        }
}
