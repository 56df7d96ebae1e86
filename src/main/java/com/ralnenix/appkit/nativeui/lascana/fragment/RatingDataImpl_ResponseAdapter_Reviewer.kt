/*
 * Converts a reviewer between JSON and RatingData.Reviewer. The Review adapter reaches it through
 * obj(false).nullable(), so a JSON null reviewer never gets here, and this adapter only sees the
 * field names of an already opened object. Both __typename and firstName are required strings.
 */
package com.ralnenix.appkit.nativeui.lascana.fragment

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RatingDataImpl_ResponseAdapter_Reviewer : Adapter<RatingData.Reviewer> {
	val RESPONSE_NAMES = listOf(
		"__typename",
		"firstName",
	)

	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters
	): RatingData.Reviewer {
		var __typename: String? = null
		var firstName: String? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
				1 -> firstName = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// A reviewer object without firstName throws from missingField instead of producing an
		// empty name.
		return RatingData.Reviewer(
			__typename = __typename ?: missingField(reader, "__typename"),
			firstName = firstName ?: missingField(reader, "firstName")
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: RatingData.Reviewer
	) {
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
		writer.name("firstName")
		StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
	}
}
