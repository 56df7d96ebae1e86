package com.ralnenix.blossom.modallogin

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

@Serializable
data class RegisterFeatureConfig(
    val supportedUrls: List<UrlMatcher> = listOf(UrlMatcher("app://register")),
    val urlPath: String = "",
    override val isEnabled: Boolean = true,
    override val identifier: String = "register",
) : FeatureConfiguration
