/*
 * Converts the whole rating fragment between JSON and RatingData by composing the other adapters:
 * rating and flyouts go through the Rating and Flyouts adapters, and each element of reviews goes
 * through the Review adapter. Each nested adapter is wrapped with obj(false), which opens and
 * closes the nested JSON object around the inner adapter, so that adapter only sees field names.
 * toJson writes the five fields in the order of RESPONSE_NAMES.
 */
package com.ralnenix.appkit.nativeui.lascana.fragment

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RatingDataImpl_ResponseAdapter_RatingData : Adapter<RatingData> {
	val RESPONSE_NAMES = listOf(
		"__typename",
		"rating",
		"reviews",
		"flyouts",
		"id",
	)

	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters
	): RatingData {
		var __typename: String? = null
		var rating: RatingData.Rating? = null
		var reviews: ArrayList<RatingData.Review>? = null
		var flyouts: RatingData.Flyouts? = null
		var id: String? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
				1 -> rating =
					RatingDataImpl_ResponseAdapter_Rating.obj(false).fromJson(
						reader,
						customScalarAdapters
					)
				// reviews must be a JSON array. An empty array yields an empty list, which is
				// non-null and so passes the missing-field check below, while an absent key leaves
				// reviews null and fails.
				2 -> {
					// Read the reviews array element by element
					val adapter = RatingDataImpl_ResponseAdapter_Review.obj(false)
					reader.beginArray()
					val list = ArrayList<RatingData.Review>()
					while (reader.hasNext()) {
						list.add(adapter.fromJson(reader, customScalarAdapters))
					}
					reader.endArray()
					reviews = list
				}
				3 -> flyouts =
					RatingDataImpl_ResponseAdapter_Flyouts.obj(false).fromJson(reader, customScalarAdapters)
				4 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// Every field here is required, so a missing key throws instead of returning a partial
		// RatingData.
		return RatingData(
			__typename = __typename ?: missingField(reader, "__typename"),
			rating = rating ?: missingField(reader, "rating"),
			reviews = reviews ?: missingField(reader, "reviews"),
			flyouts = flyouts ?: missingField(reader, "flyouts"),
			id = id ?: missingField(reader, "id")
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: RatingData
	) {
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
		writer.name("rating")
		RatingDataImpl_ResponseAdapter_Rating.obj(false).toJson(writer, customScalarAdapters, value.rating)
		writer.name("reviews")
		val adapter = RatingDataImpl_ResponseAdapter_Review.obj(false)
		// Elements are written in list order, so reading the output back gives the same review
		// order.
		writer.beginArray()
		for (review in value.reviews) {
			adapter.toJson(writer, customScalarAdapters, review)
		}
		writer.endArray()
		writer.name("flyouts")
		RatingDataImpl_ResponseAdapter_Flyouts.obj(false).toJson(writer, customScalarAdapters, value.flyouts)
		writer.name("id")
		StringAdapter.toJson(writer, customScalarAdapters, value.id)
	}
}
