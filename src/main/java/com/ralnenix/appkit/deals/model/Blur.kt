/*
 * Serializable singleton with no fields, used as one kind of Asset.Filter.
 */
package com.ralnenix.appkit.deals.model

import kotlinx.serialization.Serializable

@Serializable
data object Blur : Asset.Filter
