/*
 * Wraps a flow of nullable configurations so that collectors only ever receive non-null ones, with
 * null replaced by the default.
 */
package com.ralnenix.blossom.ogkitcompat

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BaseUrlConfigFlow(
    private val source: Flow<FeatureConfiguration?>,
    private val defaultConfiguration: FeatureConfiguration,
) : Flow<FeatureConfiguration> {

    /**
     * Collection is delegated to the source, and each value goes through a BaseUrlConfigCollector.
     */
    override suspend fun collect(collector: FlowCollector<FeatureConfiguration>) {
        source.collect(BaseUrlConfigCollector(collector, defaultConfiguration))
    }
}
