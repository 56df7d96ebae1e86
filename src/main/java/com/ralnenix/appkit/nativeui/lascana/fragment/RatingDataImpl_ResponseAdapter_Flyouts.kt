/*
 * Converts the flyouts object of a rating fragment between JSON and RatingData.Flyouts. fromJson
 * reads fields by name from an object the caller has already opened, and toJson writes them back
 * in a fixed order. Only __typename is required; reviews may be absent or null.
 */
package com.ralnenix.appkit.nativeui.lascana.fragment

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RatingDataImpl_ResponseAdapter_Flyouts : Adapter<RatingData.Flyouts> {
	val RESPONSE_NAMES = listOf(
		"__typename",
		"reviews",
	)

	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters
	): RatingData.Flyouts {
		var __typename: String? = null
		var reviews: String? = null

		while (true) {
			// Keys are matched by their index in RESPONSE_NAMES, so input order does not matter
			// and a repeated key keeps its last value. Any other result ends the loop.
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
				1 -> reviews = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return RatingData.Flyouts(
			__typename = __typename ?: missingField(reader, "__typename"),
			reviews = reviews
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: RatingData.Flyouts
	) {
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
		writer.name("reviews")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.reviews)
	}
}
