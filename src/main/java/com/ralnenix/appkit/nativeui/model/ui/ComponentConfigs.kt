package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.Serializable

/**
 * Generic over C, so serializing this needs a serializer for C.
 */
@Serializable
data class ComponentConfigs<C : ComponentConfig>(
        val components: List<C>
)
