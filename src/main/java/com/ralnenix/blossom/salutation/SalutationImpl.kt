/*
 * Turns the feature configuration, the login flag and the user info into the greeting string. It
 * emits again whenever any of the three changes.
 */
package com.ralnenix.blossom.salutation

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.blossom.salutation.config.SalutationFeatureConfiguration
import com.ralnenix.blossom.user.api.UserDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/** Greets the logged-in customer by name, with the translated "salutation.greeting". */
class SalutationImpl(
    config: StateFlow<SalutationFeatureConfiguration>,
    userDispatcher: UserDispatcher,
    private val l10n: OGL10n,
) : Salutation {

    /**
     * combine emits only once each of the three flows has emitted at least once.
     */
    override val salutation: Flow<String?> =
        combine(config, userDispatcher.login, userDispatcher.userInfo) { configuration, login, user ->
            if (configuration.isEnabled && login && user != null) {
                // The user's first and last names fill the template's firstName and lastName
                // placeholders.
                l10n.resolve("salutation.greeting", "%{firstName}" to user.firstName, "%{lastName}" to user.lastName)
            } else {
                // Null when the feature is off, no one is logged in, or the user info is not there
                // yet.
                null
            }
        }
}
