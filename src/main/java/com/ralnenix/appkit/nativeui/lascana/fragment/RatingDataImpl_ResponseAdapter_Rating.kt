/*
 * Converts a rating summary between JSON and RatingData.Rating, reading from and writing into an
 * object the caller has opened, as the obj(false) wrapper in the RatingData adapter does. All
 * three fields are required, so a partial object fails instead of getting defaults.
 */
package com.ralnenix.appkit.nativeui.lascana.fragment

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RatingDataImpl_ResponseAdapter_Rating : Adapter<RatingData.Rating> {
	val RESPONSE_NAMES = listOf(
		"__typename",
		"rating",
		"count",
	)

	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters
	): RatingData.Rating {
		var __typename: String? = null
		var rating: Double? = null
		var count: Int? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
				1 -> rating = DoubleAdapter.fromJson(reader, customScalarAdapters)
				2 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// A field that is still null here was never read, and missingField throws for it. For
		// example, {"__typename":"Rating","rating":4.5} reaches this point with count null and
		// fails on count.
		return RatingData.Rating(
			__typename = __typename ?: missingField(reader, "__typename"),
			rating = rating ?: missingField(reader, "rating"),
			count = count ?: missingField(reader, "count")
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: RatingData.Rating
	) {
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
		writer.name("rating")
		DoubleAdapter.toJson(writer, customScalarAdapters, value.rating)
		writer.name("count")
		IntAdapter.toJson(writer, customScalarAdapters, value.count)
	}
}
