package com.ralnenix.ogkit.base.tenant

import com.ralnenix.appkit.l10n.getString

/** Resolves this translation key (such as a tenant's appName) through the app's translations. */
internal fun String.resolveL10nString(): String = getString(this)
