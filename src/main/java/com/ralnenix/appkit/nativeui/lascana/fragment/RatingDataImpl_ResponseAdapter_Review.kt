/*
 * Converts one review between JSON and RatingData.Review, as used for each element of the reviews
 * array. Title, text and rating are required, while createAt and reviewer are optional. Both
 * optional fields go through nullable() wrappers, which turn a JSON null into null, and a missing
 * key also leaves them null. The nested reviewer object is read and written by the Reviewer
 * adapter through obj(false), and createAt goes through KotlinxInstantAdapter into an Instant.
 */
package com.ralnenix.appkit.nativeui.lascana.fragment

import com.apollographql.apollo.api.missingField
import com.apollographql.adapter.datetime.KotlinxInstantAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import kotlinx.datetime.Instant

object RatingDataImpl_ResponseAdapter_Review : Adapter<RatingData.Review> {
	val RESPONSE_NAMES = listOf(
		"__typename",
		"title",
		"text",
		"rating",
		"createAt",
		"reviewer",
	)

	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters
	): RatingData.Review {
		var __typename: String? = null
		var title: String? = null
		var text: String? = null
		var rating: Int? = null
		var createAt: Instant? = null
		var reviewer: RatingData.Reviewer? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
				1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
				2 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
				// This rating is an integer per review, unlike the Double used in the rating
				// summary.
				3 -> rating = IntAdapter.fromJson(reader, customScalarAdapters)
				4 -> createAt = KotlinxInstantAdapter.nullable().fromJson(reader, customScalarAdapters)
				5 -> reviewer =
					RatingDataImpl_ResponseAdapter_Reviewer.obj(false).nullable()
						.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// For example, a review with "createAt": null and no reviewer key still builds, with both
		// fields left null. A review without text throws from missingField.
		return RatingData.Review(
			__typename = __typename ?: missingField(reader, "__typename"),
			title = title ?: missingField(reader, "title"),
			text = text ?: missingField(reader, "text"),
			rating = rating ?: missingField(reader, "rating"),
			createAt = createAt,
			reviewer = reviewer
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: RatingData.Review
	) {
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
		writer.name("title")
		StringAdapter.toJson(writer, customScalarAdapters, value.title)
		writer.name("text")
		StringAdapter.toJson(writer, customScalarAdapters, value.text)
		writer.name("rating")
		IntAdapter.toJson(writer, customScalarAdapters, value.rating)
		writer.name("createAt")
		// A null createAt is written as a JSON null rather than omitted, so the key is always
		// present in the output.
		KotlinxInstantAdapter.nullable().toJson(writer, customScalarAdapters, value.createAt)
		writer.name("reviewer")
		RatingDataImpl_ResponseAdapter_Reviewer.obj(false).nullable()
			.toJson(writer, customScalarAdapters, value.reviewer)
	}
}
