/*
 * Describes to Apollo the schema types that the lascana queries touch. Each class only holds a
 * descriptor in its companion. The scalar classes map a GraphQL scalar to the Kotlin type its
 * values become, the object classes give just a type name, and Query also holds the definition of
 * the productId argument. The queries' rootField calls read Query.type from here.
 */
package com.ralnenix.appkit.nativeui.lascana.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CustomScalarType
import com.apollographql.apollo.api.ObjectType

// The schema types that the lascana operations select, as Apollo's code generator writes them
// (one class per type, its type descriptor in the companion). Product is in Product.java.

class GraphQLString {
  companion object {
    @JvmField
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}

class GraphQLID {
  companion object {
    /**
     * ID maps to String, which is why the queries write productId with StringAdapter.
     */
    @JvmField
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}

class GraphQLFloat {
  companion object {
    /**
     * Float maps to Double, the type of the price and average rating fields in the fragments.
     */
    @JvmField
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}

class GraphQLInt {
  companion object {
    @JvmField
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}

class GraphQLBoolean {
  companion object {
    @JvmField
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}

class DateTime {
  companion object {
    /**
     * DateTime maps to Instant, the type of a review's createAt.
     */
    @JvmField
    val type: CustomScalarType = CustomScalarType("DateTime", "kotlinx.datetime.Instant")
  }
}

class Query {
  companion object {
    @JvmField
    val __product_productId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(name = "productId").build()

    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "Query").build()
  }
}

/**
 * Built from a name alone; none of the object types below set key fields or interfaces.
 */
class Attribute {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "Attribute").build()
  }
}

class Currency {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "Currency").build()
  }
}

class DistributingCompanies {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "DistributingCompanies").build()
  }
}

class DistributingCompany {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "DistributingCompany").build()
  }
}

class Flag {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "Flag").build()
  }
}

class Flyout {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "Flyout").build()
  }
}

class Manufacturer {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "Manufacturer").build()
  }
}

class MoreFromSeries {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "MoreFromSeries").build()
  }
}

class Price {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "Price").build()
  }
}

class ProductAttribute {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "ProductAttribute").build()
  }
}

class ProductImage {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "ProductImage").build()
  }
}

class ProductImageGallery {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "ProductImageGallery").build()
  }
}

class ProductRating {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "ProductRating").build()
  }
}

class ProductStock {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "ProductStock").build()
  }
}

class Review {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "Review").build()
  }
}

class Reviewer {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "Reviewer").build()
  }
}

class Seo {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "Seo").build()
  }
}

class SeriesProduct {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "SeriesProduct").build()
  }
}

class ShopTheLook {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "ShopTheLook").build()
  }
}
