package com.ralnenix.blossom.search.repository

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.base.tenant.getTenant
import java.text.NumberFormat
import java.util.Currency

/** Formats the suggestion API's prices. */
interface PriceFormatter {
    fun format(price: Double): String
}

/** Formats a price as the current shop's currency, in its locale (29.99 in Germany: "29,99 €"). */
class SearchSuggestionPriceFormatter(
    private val tenantRepository: TenantRepository,
    l10n: OGL10n,
) : PriceFormatter {
    override fun format(price: Double): String {
        val locale = tenantRepository.getTenant().locale
        return NumberFormat.getCurrencyInstance(locale).apply {
            runCatching { currency = Currency.getInstance(locale) }
        }.format(price)
    }
}
