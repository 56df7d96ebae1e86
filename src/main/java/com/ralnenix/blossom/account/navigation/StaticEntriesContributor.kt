package com.ralnenix.blossom.account.navigation

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.blossom.account.AccountFeatureConfiguration
import com.ralnenix.blossom.user.api.UserDispatcher
import com.ralnenix.ogkit.base.util.LabelSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The entries that the app itself adds after the service entries: the country selection. */
class StaticEntriesContributor(
    config: Flow<AccountFeatureConfiguration>,
    private val userDispatcher: UserDispatcher,
    private val l10n: OGL10n,
) : ServiceEntriesContributor {

    override val priority: Int get() = 1

    override val entries: Flow<List<UIServiceEntry>> = config.map {
        listOf(UIServiceEntry.Text(LabelSource.ResourceName("countrySelection.title"), COUNTRY_SELECTION_URL))
    }

    companion object {
        /** The account screen's link to the country selection. */
        const val COUNTRY_SELECTION_URL = "app://account/countrySelection"
    }
}
