package com.ralnenix.blossom.tracking.firebase

import com.ralnenix.appkit.tracking.services.firebase.ConsentType
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys deserialize to an enabled configuration that denies
 * no consent type.
 */
@Serializable
data class OGFirebaseTrackingFeatureConfiguration(
    val deniedConsentTypes: List<ConsentType> = emptyList(),
    override val isEnabled: Boolean = true,
    override val identifier: String = IDENTIFIER
) : FeatureConfiguration {
    companion object {
        const val IDENTIFIER = "firebaseTracking"
    }
}
