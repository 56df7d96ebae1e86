/*
 * Turns the configuration's fixed entry lists into two contributors, one placed before the API's
 * entries and one after, re-emitting whenever the configuration flow emits.
 */
package com.ralnenix.blossom.assortment.data

import com.ralnenix.blossom.assortment.AssortmentFeatureConfiguration
import com.ralnenix.blossom.assortment.api.AssortmentContributor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The configuration's entries before the API's. */
class TopConfigurationAssortmentContributor(config: Flow<AssortmentFeatureConfiguration>) : AssortmentContributor {
    /**
     * Lowest position, so these come first in the merged list.
     */
    override val position = 0

    override val entries = config.map { it.topEntries }
}

/** The configuration's entries after the API's. */
class BottomConfigurationAssortmentContributor(config: Flow<AssortmentFeatureConfiguration>) : AssortmentContributor {
    /**
     * Above the remote contributor's 1, so these come last.
     */
    override val position = 2

    override val entries = config.map { it.bottomEntries }
}
