package com.ralnenix.blossom.web.banner

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

/** A banner that the shop's web screen shows below its page. */
interface BannerAction {
    @Composable
    fun Content()
}

/** Gives the banner of its feature for the page that is shown; null shows none. */
interface BannerContributor {
    fun getBanner(): Flow<BannerAction?>
}

/** The banner that the web screen shows: that of the first contributor that gives one. */
class BannerProvider(private val contributors: List<BannerContributor>) {
    fun getBanner(): Flow<BannerAction?> =
        if (contributors.isEmpty()) {
            flowOf(null)
        } else {
            combine(contributors.map { it.getBanner().onStart { emit(null) } }) { banners -> banners.firstOrNull { it != null } }
        }
}
