package com.ralnenix.blossom.account

import com.ralnenix.blossom.account.navigation.StaticEntriesContributor
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler

/** Opens the country (tenant) selection for its link, [URL], the account screen's country entry. */
class AccountTenantSelectionUrlHandler : UrlHandler {

    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? =
        if (url == URL) Navigation.JetpackNavigation(url, TenantSelectionRoute) else null

    companion object {
        const val URL = StaticEntriesContributor.COUNTRY_SELECTION_URL
    }
}
