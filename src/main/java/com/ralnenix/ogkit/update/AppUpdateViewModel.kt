/*
 * Maps each app update configuration to the update screen's three texts and keeps the latest
 * result in a state flow. Each text is the configuration's own where set, otherwise the localized
 * error text; FallbackStringResource uses the string resource only where the chosen text is empty.
 */
package com.ralnenix.ogkit.update

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.error
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.update.inapp.InAppUpdateRepository
import de.otto.lascana.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The texts of the update screen: those of the configuration, else the translated update error
 * texts, else the app's string resources.
 */
class AppUpdateViewModel(
    private val inAppUpdateRepository: InAppUpdateRepository,
    config: Flow<AppUpdateFeatureConfiguration>,
    val l10n: OGL10n,
) : ViewModel() {

    /**
     * Eagerly starts collecting in viewModelScope right away. The initial value is built from a
     * default configuration, where all texts are null, so the localized texts show until a
     * configuration arrives.
     */
    val state: StateFlow<AppUpdateContract.State> = config.map { it.toState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, AppUpdateFeatureConfiguration().toState())

    /**
     * emptyFlow completes without emitting, so the screen receives no effects.
     */
    val effect: Flow<AppUpdateContract.Effect> = emptyFlow()

    /**
     * For example, a headlineText of "Update now" is used as it is. A null headlineText uses the
     * "error.update.title" text.
     */
    private fun AppUpdateFeatureConfiguration.toState() = AppUpdateContract.State(
        FallbackStringResource(headlineText ?: l10n.error.getString("error.update.title"), R.string.appUpdate_title),
        FallbackStringResource(bodyText ?: l10n.error.getString("error.update.description"), R.string.appUpdate_text_android),
        FallbackStringResource(actionText ?: l10n.error.getString("error.update.button"), R.string.appUpdate_buttonUpdate_android),
    )
}
