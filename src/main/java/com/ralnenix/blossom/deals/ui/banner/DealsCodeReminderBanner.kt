/*
 * Shows a promo banner with a deal code and a copy action. Tapping copy calls the caller's
 * onCopyCode, then sets a local copied flag that drives the banner's copied state. A coroutine
 * clears that flag four seconds later.
 */
package com.ralnenix.blossom.deals.ui.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import com.ralnenix.appkit.l10n.deals
import com.ralnenix.appkit.l10n.string
import com.ralnenix.blossom.ui.components.controls.PromoBanner
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun DealsCodeReminderBanner(
    code: String,
    onCopyCode: (String) -> Boolean,
) {
    var hasCodeJustBeenCopied by remember { mutableStateOf(false) }
    // The scope is cancelled when the banner leaves composition, so any pending reset of the flag
    // is dropped with it.
    val coroutineScope = rememberCoroutineScope()
    with(l10n.deals) {
        PromoBanner(
            text = string("deals.dealVariant.code.banner.title"),
            code = code,
            copied = hasCodeJustBeenCopied,
            onCopyCode = remember(onCopyCode, code, coroutineScope) {
                {
                    // The Boolean returned by onCopyCode is not read, so the copied flag is set
                    // whatever the copy reports.
                    onCopyCode(code)
                    hasCodeJustBeenCopied = true
                    // Shows the tick icon for a few seconds after copying
                    coroutineScope.launch {
                        // Each tap launches its own reset. Taps at 0s and 3s both set the flag,
                        // and the first reset clears it at 4s, one second after the second tap.
                        delay(4_000L)
                        hasCodeJustBeenCopied = false
                    }
                }
            },
            painter = Theme.assets.__32x32.voucher.getPainter(),
        )
    }
}
