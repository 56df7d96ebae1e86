package com.ralnenix.ogkit.tenantselection

import android.view.View
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.countrySelection

/**
 * Announces the country selection title to accessibility services.
 *
 * @param view the view from which the accessibility announcement is sent
 * @param l10n the localization provider used to resolve the title
 */
private class TitleAnnouncement(private val view: View, private val l10n: OGL10n) {
    /**
     * Suspending, so call it from a coroutine; the title is resolved afresh on every call, never
     * cached.
     */
    suspend fun announce() {
        val title = l10n.countrySelection.title
        view.announceForAccessibility(title)
    }
}
