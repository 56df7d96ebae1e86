/*
 * A post-processing step that removes every entry of type banner whenever the configuration's
 * showBanners is false.
 */
package com.ralnenix.blossom.assortment.api

import com.ralnenix.blossom.assortment.AssortmentFeatureConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Drops every banner while the configuration hides them. */
class FilterAllBannerPostProcessor(private val config: Flow<AssortmentFeatureConfiguration>) : AssortmentPostProcessor.Processor {
    /**
     * first() takes the current configuration once per call instead of following it.
     */
    override suspend fun invoke(entries: List<ApiAssortmentEntry>) =
        if (config.first().showBanners) entries else entries.filter { it.type != BANNER }
}

/**
 * Shared with FilterUnresolvedBannerPostProcessor to recognise banner entries.
 */
internal const val BANNER = "banner"
