package com.ralnenix.blossom.account.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.ogkit.base.ActivityListener
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The view model that the account's country selection screen resolves, built as ModuleDefinition
 * case 18 builds it. The shop's base URL follows the tenant: once a choice has switched it, the
 * current activity is created anew, in the new tenant's locale.
 */
class TenantSelectionViewModel(
    navigator: Navigator,
    private val activityListener: ActivityListener,
    baseUrlFeatureConfiguration: Flow<BaseUrlFeatureConfiguration>,
    accessibilityAnnouncer: AccessibilityAnnouncer,
    l10n: OGL10n,
) : ViewModel() {
    init {
        // The first value is the current shop's.
        baseUrlFeatureConfiguration.map { it.web }.distinctUntilChanged().drop(1)
            .onEach { activityListener.currentActivity?.get()?.recreate() }
            .launchIn(viewModelScope)
    }
}
