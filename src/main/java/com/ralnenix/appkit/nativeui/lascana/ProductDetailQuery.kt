/*
 * Describes the GraphQL query behind a product detail view, which fetches a product by id with its
 * flags, seller data, attributes, images, variants, related articles and four fragments.
 * serializeVariables supplies productId and shopTheLook; the response adapter fills Data and the
 * nested classes, and rootField gives Apollo's cache the same selection tree. The shopTheLook flag
 * decides whether the server returns the shopTheLook block at all. Classes with numeric suffixes
 * have the same or nested shapes but sit at different positions in the selection.
 */
package com.ralnenix.appkit.nativeui.lascana

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.ralnenix.appkit.nativeui.lascana.adapter.ProductDetailQuery_ResponseAdapter
import com.ralnenix.appkit.nativeui.lascana.fragment.AvailabilityFields
import com.ralnenix.appkit.nativeui.lascana.fragment.CompletePrice
import com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct
import com.ralnenix.appkit.nativeui.lascana.fragment.RatingData
import com.ralnenix.appkit.nativeui.lascana.fragment.VariantInfo
import com.ralnenix.appkit.nativeui.lascana.selections.ProductDetailQuerySelections

data class ProductDetailQuery(
  val productId: String,
  val shopTheLook: Boolean
) : Query<ProductDetailQuery.Data> {
  /**
   * Parsing goes through the response adapter, so any field added to OPERATION_DOCUMENT needs a
   * matching property here and in that adapter.
   */
  override fun adapter(): Adapter<Data> = ProductDetailQuery_ResponseAdapter.Data.obj()

  override fun name(): String = "ProductDetail"

  /**
   * Fixed identifier Apollo can send in place of the document text. It is not computed from
   * OPERATION_DOCUMENT, so it must be updated whenever that text changes.
   */
  override fun id(): String = "f181285e65d8669e8da6d4fb905820c0974ba0a4b23854e5608cfeacfab62051"

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean): Unit {
    writer.name("productId")
    StringAdapter.toJson(writer, customScalarAdapters, productId)
    // The boolean feeds the @include(if: $shopTheLook) directive rather than a field argument;
    // both variables are non-null in the document, so each is always written.
    writer.name("shopTheLook")
    BooleanAdapter.toJson(writer, customScalarAdapters, shopTheLook)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.ralnenix.appkit.nativeui.lascana.type.Query.type
  )
    .selections(selections = ProductDetailQuerySelections.__root)
    .build()

  data class Data(
    val product: Product
  ) : Query.Data

  /**
   * The nullable properties mirror fields the document may return as null, and shopTheLook is also
   * null whenever the variable was false. availabilityFields, completePrice and ratingData hold
   * fragment data that is read from this same product object, not from nested JSON objects.
   */
  data class Product(
    val __typename: String,
    val id: String,
    val sku: String?,
    val title: String,
    val parentId: String,
    val flags: List<Flag>,
    val manufacturer: Manufacturer?,
    val distributingCompany: DistributingCompany?,
    val seo: Seo,
    val variantLabels: List<String>,
    val variantValues: List<String>,
    val variants: List<Variant>,
    val shortDescription: String,
    val paybackPoints: Double,
    val imageGallery: ImageGallery,
    val detailPageAttributes: List<DetailPageAttribute>,
    val nonDetailPageAttributes: List<NonDetailPageAttribute>,
    val shopTheLook: ShopTheLook?,
    val moreFromSeries: MoreFromSeries?,
    val flyouts: Flyouts,
    val breadcrumb: List<String>,
    val availabilityFields: AvailabilityFields,
    val completePrice: CompletePrice,
    val ratingData: RatingData
  )


  data class Flag(
    val __typename: String,
    val type: String,
    val priority: String
  )

  data class Manufacturer(
    val __typename: String,
    val title: String,
    val shortdesc: String
  )

  data class DistributingCompany(
    val __typename: String,
    val companies: List<Company>
  )

  data class Company(
    val __typename: String,
    val companyName: String,
    val city: String,
    val street: String,
    val postalCode: String,
    val countryCode: String,
    val url: String,
    val email: String,
    val phone: String
  )

  data class Seo(
    val __typename: String,
    val url: String
  )

  /**
   * A sibling variant: its id plus the variantInfo fragment spread on it.
   */
  data class Variant(
    val __typename: String,
    val id: String,
    val variantInfo: VariantInfo
  )

  data class ImageGallery(
    val __typename: String,
    val thumb: String,
    val images: List<Image>
  )

  data class Image(
    val __typename: String,
    val image: String,
    val icon: String
  )

  /**
   * This class and NonDetailPageAttribute both come from the attributes field, aliased twice with
   * isForDetailPage true and false, so one product yields two separate lists.
   */
  data class DetailPageAttribute(
    val __typename: String,
    val attribute: Attribute,
    val value: String
  )

  data class Attribute(
    val __typename: String,
    val title: String,
    val groupName: String
  )

  data class NonDetailPageAttribute(
    val __typename: String,
    val attribute: Attribute1,
    val value: String
  )

  /**
   * Same shape as Attribute, kept separate because it belongs to the nonDetailPageAttributes
   * alias.
   */
  data class Attribute1(
    val __typename: String,
    val title: String,
    val groupName: String
  )

  /**
   * Only requested when the shopTheLook variable is true. For example,
   * ProductDetailQuery(productId, shopTheLook = false) gets back Product.shopTheLook == null even
   * if the product has a look.
   */
  data class ShopTheLook(
    val __typename: String,
    val mainImagePath: String?,
    val articles: List<Article>
  )

  /**
   * Each article is a product summarized by the minimalProduct fragment, with its id also selected
   * directly.
   */
  data class Article(
    val __typename: String,
    val id: String,
    val minimalProduct: MinimalProduct
  )

  data class MoreFromSeries(
    val __typename: String,
    val articles: List<Article1>
  )

  /**
   * moreFromSeries nests each product one level deeper under article, so Article1 only wraps
   * Article2, which holds the same data as Article.
   */
  data class Article1(
    val __typename: String,
    val article: Article2
  )

  data class Article2(
    val __typename: String,
    val id: String,
    val minimalProduct: MinimalProduct
  )

  /**
   * Only sizeGuide is read here; the reminder and reviews flyout fields land in AvailabilityFields
   * and RatingData through their fragments.
   */
  data class Flyouts(
    val __typename: String,
    val sizeGuide: String?
  )

  /**
   * The query text is followed by every fragment it spreads, including priceFields, which is used
   * only inside completePrice.
   */
  companion object {
    // Minified operation text as sent to the server.
    val OPERATION_DOCUMENT: String
      get() = "query ProductDetail(${'$'}productId: ID!, ${'$'}shopTheLook: Boolean!) { product(productId: ${'$'}productId) { __typename id sku title parentId flags { __typename type priority } manufacturer { __typename title shortdesc } distributingCompany { __typename companies { __typename companyName city street postalCode countryCode url email phone } } seo { __typename url } ...availabilityFields variantLabels variantValues variants { __typename ...variantInfo id } shortDescription ...completePrice paybackPoints imageGallery { __typename thumb images { __typename image icon } } ...ratingData detailPageAttributes: attributes(isForDetailPage: true) { __typename attribute { __typename title groupName } value } nonDetailPageAttributes: attributes(isForDetailPage: false) { __typename attribute { __typename title groupName } value } shopTheLook @include(if: ${'$'}shopTheLook) { __typename mainImagePath articles { __typename ...minimalProduct id } } moreFromSeries { __typename articles { __typename article { __typename ...minimalProduct id } } } flyouts { __typename sizeGuide } breadcrumb } }  fragment availabilityFields on Product { __typename deliveryInformation stock { __typename stock stockStatus } flyouts { __typename reminder } id }  fragment priceFields on Price { __typename price currency { __typename name } }  fragment completePrice on Product { __typename price { __typename ...priceFields } listPrice { __typename ...priceFields } id }  fragment variantInfo on Product { __typename id variantValues ...availabilityFields imageGallery { __typename thumb } ...completePrice }  fragment ratingData on Product { __typename rating { __typename rating count } reviews { __typename title text rating createAt reviewer { __typename firstName } } flyouts { __typename reviews } id }  fragment minimalProduct on Product { __typename id sku title parentId manufacturer { __typename title } ...completePrice imageGallery { __typename images { __typename image } } }"
  }
}
