/*
 * Describes the RatingData fragment's selection set: an aggregate rating with average and count, a
 * required list of reviews each with an optional reviewer, a flyouts object, and id. Each nested
 * field's sub-selection is a separate list declared above __root. __reviewer comes before
 * __reviews because the latter embeds it and companion properties initialize top to bottom.
 */
package com.ralnenix.appkit.nativeui.lascana.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.ralnenix.appkit.nativeui.lascana.type.DateTime
import com.ralnenix.appkit.nativeui.lascana.type.Flyout
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLFloat
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLID
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLInt
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLString
import com.ralnenix.appkit.nativeui.lascana.type.ProductRating
import com.ralnenix.appkit.nativeui.lascana.type.Review
import com.ralnenix.appkit.nativeui.lascana.type.Reviewer

class RatingDataSelections {
  companion object {
    /**
     * rating here is a Float average while count is an Int, unlike the Int rating on each review
     * in __reviews.
     */
    val __rating: List<CompiledField> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "rating",
      type = GraphQLFloat.type.notNull()
    ).build(), CompiledField.Builder(
      name = "count",
      type = GraphQLInt.type.notNull()
    ).build())

    val __reviewer: List<CompiledField> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "firstName",
      type = GraphQLString.type.notNull()
    ).build())

    /**
     * createAt and reviewer are the only nullable fields of a review; title, text and the Int
     * rating must be present.
     */
    val __reviews: List<CompiledField> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "text",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "rating",
      type = GraphQLInt.type.notNull()
    ).build(), CompiledField.Builder(
      name = "createAt",
      type = DateTime.type
    ).build(), CompiledField.Builder(
      name = "reviewer",
      type = Reviewer.type
    ).selections(__reviewer).build())

    /**
     * This reviews is a nullable String on the flyout, unrelated to the reviews list at the root:
     * same name, different parent.
     */
    val __flyouts: List<CompiledField> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "reviews",
      type = GraphQLString.type
    ).build())

    /**
     * reviews is typed [Review!]!, so an empty list is allowed but a missing list or a null entry
     * is not.
     */
    public val __root: List<CompiledField> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "rating",
      type = ProductRating.type.notNull()
    ).selections(__rating).build(), CompiledField.Builder(
      name = "reviews",
      type = Review.type.notNull().list().notNull()
    ).selections(__reviews).build(), CompiledField.Builder(
      name = "flyouts",
      type = Flyout.type.notNull()
    ).selections(__flyouts).build(), CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build())
  }
}
