/*
 * Writes a lowercase shop-country code as an Airship channel attribute named by a localized
 * string, and does nothing when that name is blank.
 */
package com.ralnenix.blossom.airship

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.airship.AirshipProvider
import com.ralnenix.ogkit.base.tenant.Tenant
import com.ralnenix.ogkit.airship.getAirship
import java.util.Locale
import timber.log.Timber

class CountryAttributeUpdater(
    private val airshipProvider: AirshipProvider,
) {
    fun update(tenant: Tenant, ogl10n: OGL10n) {
        val airshipAttributeName = ogl10n.getString("push.deviceInfo.shopCountry")
        if (airshipAttributeName.isBlank()) return

        // Swiss tenants keep their language prefix so they stay distinct; others keep the part
        // after the last hyphen, e.g. "de-AT" gives "at", and an id without a hyphen is used
        // whole.
        val countryCode = tenant.identifier.let {
            when (it) {
                "de-CH" -> "dech"
                "fr-CH" -> "frch"
                else -> it.substringAfterLast("-", it).lowercase(Locale.ROOT)
            }
        }

        Timber.i("updateCountryCode %s => %s", airshipAttributeName, countryCode)
        with(airshipProvider.getAirship()) {
            channel.editAttributes()
                .setAttribute(airshipAttributeName, countryCode)
                .apply()
        }
    }
}
