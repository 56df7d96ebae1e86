/*
 * Describes the full selection tree of a product detail query as nested Apollo compiled fields and
 * fragments: one product looked up by the productId variable, with its flags, manufacturer,
 * companies, images, attributes and related products. Each val is one selection set, and a parent
 * links a child through selections(...), so __root leads to __product, which fans out to the
 * smaller lists. Apollo runtime code that walks compiled selections, such as the normalized cache,
 * follows this tree to store and read each response field. Shared fragment selection sets come in
 * from the fragment.selections objects.
 */
package com.ralnenix.appkit.nativeui.lascana.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledVariable
import com.ralnenix.appkit.nativeui.lascana.fragment.selections.AvailabilityFieldsSelections
import com.ralnenix.appkit.nativeui.lascana.fragment.selections.CompletePriceSelections
import com.ralnenix.appkit.nativeui.lascana.fragment.selections.MinimalProductSelections
import com.ralnenix.appkit.nativeui.lascana.fragment.selections.RatingDataSelections
import com.ralnenix.appkit.nativeui.lascana.fragment.selections.VariantInfoSelections
import com.ralnenix.appkit.nativeui.lascana.type.Attribute
import com.ralnenix.appkit.nativeui.lascana.type.DistributingCompanies
import com.ralnenix.appkit.nativeui.lascana.type.DistributingCompany
import com.ralnenix.appkit.nativeui.lascana.type.Flag
import com.ralnenix.appkit.nativeui.lascana.type.Flyout
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLFloat
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLID
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLString
import com.ralnenix.appkit.nativeui.lascana.type.Manufacturer
import com.ralnenix.appkit.nativeui.lascana.type.MoreFromSeries
import com.ralnenix.appkit.nativeui.lascana.type.Product
import com.ralnenix.appkit.nativeui.lascana.type.ProductAttribute
import com.ralnenix.appkit.nativeui.lascana.type.ProductImage
import com.ralnenix.appkit.nativeui.lascana.type.ProductImageGallery
import com.ralnenix.appkit.nativeui.lascana.type.Query
import com.ralnenix.appkit.nativeui.lascana.type.Seo
import com.ralnenix.appkit.nativeui.lascana.type.SeriesProduct
import com.ralnenix.appkit.nativeui.lascana.type.ShopTheLook

/**
 * The object's properties are initialised in declaration order, so each list must stay below every
 * list it nests. Moving __root or __product above its children would break the tree. Every
 * selection set opens with __typename, which lets fragment type conditions such as Product be
 * matched against the concrete object.
 */
@Suppress("ClassName", "SpellCheckingInspection")
object ProductDetailQuerySelections {

  /**
   * Selection for each element of the product's non-null flags list. The type and priority fields
   * are non-null strings.
   */
  val __flags = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "type",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "priority",
          type = CompiledNotNullType(GraphQLString.type)
      ).build()
  )

  /**
   * Selection for manufacturer. The field itself is nullable in __product, but when an object is
   * present, title and shortdesc must be non-null.
   */
  val __manufacturer = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "title",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "shortdesc",
          type = CompiledNotNullType(GraphQLString.type)
      ).build()
  )

  /**
   * Selection for each entry of distributingCompany.companies. All eight data fields, from
   * companyName to phone, are declared non-null strings, so an entry missing any of them does not
   * satisfy this shape.
   */
  val __companies = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "companyName",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "city",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "street",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "postalCode",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "countryCode",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "url",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "email",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "phone",
          type = CompiledNotNullType(GraphQLString.type)
      ).build()
  )

  /**
   * Selection for the nullable distributingCompany field. Its companies field is typed
   * [DistributingCompany!]!, so neither the list nor any element may be null, though the list may
   * be empty.
   */
  val __distributingCompany = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "companies",
          type = CompiledNotNullType(CompiledListType(CompiledNotNullType(DistributingCompany.type)))
      ).selections(__companies)
      .build()
  )

  /**
   * Selection for seo. Here url is the only nullable leaf, while the seo object itself is non-null
   * in __product.
   */
  val __seo = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Selection for each product in variants. It merges the VariantInfo fragment's fields, applied
   * to any object whose __typename is Product, with an explicit id, so each variant carries its ID
   * alongside the fragment's own fields.
   */
  val __variants = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Product",
          possibleTypes = listOf("Product")
      ).selections(VariantInfoSelections.__root)
      .build(),
      CompiledField.Builder(
          name = "id",
          type = CompiledNotNullType(GraphQLID.type)
      ).build()
  )

  /**
   * Selection for each image in imageGallery.images. Both image and icon are required strings.
   */
  val __images = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "image",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "icon",
          type = CompiledNotNullType(GraphQLString.type)
      ).build()
  )

  /**
   * Selection for the non-null imageGallery object. It holds one thumb string and a non-null list
   * of non-null ProductImage entries shaped by __images.
   */
  val __imageGallery = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "thumb",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "images",
          type = CompiledNotNullType(CompiledListType(CompiledNotNullType(ProductImage.type)))
      ).selections(__images)
      .build()
  )

  /**
   * Attribute selection used under detailPageAttributes. It has the same three fields as
   * __attribute1 but is a separate list, so the two alias paths can be changed independently.
   */
  val __attribute = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "title",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "groupName",
          type = CompiledNotNullType(GraphQLString.type)
      ).build()
  )

  /**
   * Selection for each ProductAttribute returned for detailPageAttributes. It pairs a nested
   * attribute object (title, groupName) with a non-null value string.
   */
  val __attributes = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "attribute",
          type = CompiledNotNullType(Attribute.type)
      ).selections(__attribute)
      .build(),
      CompiledField.Builder(
          name = "value",
          type = CompiledNotNullType(GraphQLString.type)
      ).build()
  )

  /**
   * Attribute selection used under nonDetailPageAttributes. Its fields match __attribute.
   */
  val __attribute1 = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "title",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "groupName",
          type = CompiledNotNullType(GraphQLString.type)
      ).build()
  )

  /**
   * Selection for each ProductAttribute returned for nonDetailPageAttributes. It is nested through
   * __attribute1 rather than __attribute.
   */
  val __attributes1 = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "attribute",
          type = CompiledNotNullType(Attribute.type)
      ).selections(__attribute1)
      .build(),
      CompiledField.Builder(
          name = "value",
          type = CompiledNotNullType(GraphQLString.type)
      ).build()
  )

  /**
   * Selection for each product in shopTheLook.articles. It spreads the MinimalProduct fragment on
   * Product and adds id.
   */
  val __articles = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Product",
          possibleTypes = listOf("Product")
      ).selections(MinimalProductSelections.__root)
      .build(),
      CompiledField.Builder(
          name = "id",
          type = CompiledNotNullType(GraphQLID.type)
      ).build()
  )

  /**
   * Selection for the optional shopTheLook block. It holds a required mainImagePath and a non-null
   * list of Product entries shaped by __articles.
   */
  val __shopTheLook = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "mainImagePath",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "articles",
          type = CompiledNotNullType(CompiledListType(CompiledNotNullType(Product.type)))
      ).selections(__articles)
      .build()
  )

  /**
   * Selection for the article inside each moreFromSeries entry. It has the same content as
   * __articles, namely the MinimalProduct fragment plus id, but is kept as its own list for this
   * path.
   */
  val __article = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Product",
          possibleTypes = listOf("Product")
      ).selections(MinimalProductSelections.__root)
      .build(),
      CompiledField.Builder(
          name = "id",
          type = CompiledNotNullType(GraphQLID.type)
      ).build()
  )

  /**
   * Selection for each SeriesProduct in moreFromSeries.articles. Each entry wraps one non-null
   * article of type Product rather than being a Product itself.
   */
  val __articles1 = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "article",
          type = CompiledNotNullType(Product.type)
      ).selections(__article)
      .build()
  )

  /**
   * Selection for the nullable moreFromSeries field. Its articles list is typed [SeriesProduct!]!.
   */
  val __moreFromSeries = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "articles",
          type = CompiledNotNullType(CompiledListType(CompiledNotNullType(SeriesProduct.type)))
      ).selections(__articles1)
      .build()
  )

  /**
   * Selection for the non-null flyouts object. Its only data field, sizeGuide, is nullable.
   */
  val __flyouts = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "sizeGuide",
          type = GraphQLString.type
      ).build()
  )

  val __product = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "id",
          type = CompiledNotNullType(GraphQLID.type)
      ).build(),
      CompiledField.Builder(
          name = "sku",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "title",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "parentId",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "flags",
          type = CompiledNotNullType(CompiledListType(CompiledNotNullType(Flag.type)))
      ).selections(__flags)
      .build(),
      CompiledField.Builder(
          name = "manufacturer",
          type = Manufacturer.type
      ).selections(__manufacturer)
      .build(),
      CompiledField.Builder(
          name = "distributingCompany",
          type = DistributingCompanies.type
      ).selections(__distributingCompany)
      .build(),
      CompiledField.Builder(
          name = "seo",
          type = CompiledNotNullType(Seo.type)
      ).selections(__seo)
      .build(),
      CompiledFragment.Builder(
          typeCondition = "Product",
          possibleTypes = listOf("Product")
      ).selections(AvailabilityFieldsSelections.__root)
      .build(),
      CompiledField.Builder(
          name = "variantLabels",
          type = CompiledNotNullType(CompiledListType(CompiledNotNullType(GraphQLString.type)))
      ).build(),
      CompiledField.Builder(
          name = "variantValues",
          type = CompiledNotNullType(CompiledListType(CompiledNotNullType(GraphQLString.type)))
      ).build(),
      CompiledField.Builder(
          name = "variants",
          type = CompiledNotNullType(CompiledListType(CompiledNotNullType(Product.type)))
      ).selections(__variants)
      .build(),
      CompiledField.Builder(
          name = "shortDescription",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Product",
          possibleTypes = listOf("Product")
      ).selections(CompletePriceSelections.__root)
      .build(),
      CompiledField.Builder(
          name = "paybackPoints",
          type = CompiledNotNullType(GraphQLFloat.type)
      ).build(),
      CompiledField.Builder(
          name = "imageGallery",
          type = CompiledNotNullType(ProductImageGallery.type)
      ).selections(__imageGallery)
      .build(),
      CompiledFragment.Builder(
          typeCondition = "Product",
          possibleTypes = listOf("Product")
      ).selections(RatingDataSelections.__root)
      .build(),
      CompiledField.Builder(
          name = "attributes",
          type = CompiledNotNullType(CompiledListType(CompiledNotNullType(ProductAttribute.type)))
      ).alias("detailPageAttributes")
      .selections(__attributes)
      .arguments(listOf(CompiledArgument.Builder(Product.__attributes_isForDetailPage).value(true).build()))
      .build(),
      CompiledField.Builder(
          name = "attributes",
          type = CompiledNotNullType(CompiledListType(CompiledNotNullType(ProductAttribute.type)))
      ).alias("nonDetailPageAttributes")
      .selections(__attributes1)
      .arguments(listOf(CompiledArgument.Builder(Product.__attributes_isForDetailPage).value(false).build()))
      .build(),
      CompiledField.Builder(
          name = "shopTheLook",
          type = ShopTheLook.type
      ).selections(__shopTheLook)
      .condition(listOf(CompiledCondition("includeShopTheLook", false)))
      .build(),
      CompiledField.Builder(
          name = "moreFromSeries",
          type = MoreFromSeries.type
      ).selections(__moreFromSeries)
      .build(),
      CompiledField.Builder(
          name = "flyouts",
          type = CompiledNotNullType(Flyout.type)
      ).selections(__flyouts)
      .build(),
      CompiledField.Builder(
          name = "breadcrumb",
          type = CompiledNotNullType(CompiledListType(CompiledNotNullType(GraphQLString.type)))
      ).build()
  )

  /**
   * Root of the query. It is a single non-null product field whose productId argument is a
   * CompiledVariable, so its value is taken from the operation's variables at execution time
   * rather than fixed here. The whole tree below is reached from this list through __product.
   */
  val __root = listOf(
      CompiledField.Builder(
          name = "product",
          type = CompiledNotNullType(Product.type)
      ).selections(__product)
      .arguments(listOf(CompiledArgument.Builder(Query.__product_productId).value(CompiledVariable("productId")).build()))
      .build()
  )
}
