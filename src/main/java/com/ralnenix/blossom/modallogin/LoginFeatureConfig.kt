/*
 * Says which links open the modal login dialog and which shop page path it shows there, as
 * ModalLoginUrlHandler reads it.
 */
package com.ralnenix.blossom.modallogin

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * Fields that the configuration JSON leaves out take the defaults below.
 */
@Serializable
data class LoginFeatureConfig(
    val supportedUrls: List<UrlMatcher> = listOf(UrlMatcher("app://login")),
    val urlPath: String = "",
    override val isEnabled: Boolean = true,
    override val identifier: String = "login",
) : FeatureConfiguration
