package com.ralnenix.ogkit.tenantselection

import android.view.View
import com.ralnenix.appkit.l10n.OGL10n
import kotlin.getCountrySelection
import kotlin.`getTitle$3`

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
        getCountrySelection(l10n)
        val title = `getTitle$3`()
        view.announceForAccessibility(title)
    }
}
