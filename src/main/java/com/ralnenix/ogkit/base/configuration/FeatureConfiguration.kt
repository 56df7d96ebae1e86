package com.ralnenix.ogkit.base.configuration

/**
 * The configuration of one feature, read from [ConfigurationRepository] under [identifier] (and
 * under the identifiers of its [AlternativeFeatureId] annotations). Implementations are
 * serializable data classes whose every property has a default, so a default instance can be
 * created without arguments.
 */
interface FeatureConfiguration {
    /** Whether the feature is switched on. */
    val isEnabled: Boolean

    /** Key of the feature in the merged configuration. */
    val identifier: String
}
