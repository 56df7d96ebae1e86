package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.Serializable

/**
 * A screen component's configuration, decoded from the feature configuration's component list by
 * its serial name. Each screen takes only the configurations of its own kind.
 */
interface ComponentConfig

/** A component of the product detail screen. */
@Serializable
sealed interface ProductDetailComponentConfig : ComponentConfig

/** A component of the product reviews screen. */
@Serializable
sealed interface ProductReviewsComponentConfig : ComponentConfig

/** A component of the add-to-basket success sheet. */
@Serializable
sealed interface AddToBasketSuccessComponentConfig : ComponentConfig
