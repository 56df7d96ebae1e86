/*
 * Composable parts of the deals screen. Product, voucher and promo items all wrap DealItem around
 * SimpleDealDetail and differ in padding, badge and legal text. Copy feedback is a caller-owned
 * MutableState set by copyOnClick and cleared later, and the countdown and legal sheet round out
 * the screen.
 */
package com.ralnenix.blossom.deals.ui.screens.deal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.deals.model.Deal
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/** The code of a code deal over its image, copied by a click. */
@Composable
internal fun CodeTopContent(deal: Deal.Code, onCopyCode: (String) -> Unit) {
    CopyCode(code = deal.code, onCopy = onCopyCode)
}

/** Copies [code] and shows it as copied for a few seconds. */
internal fun copyOnClick(
    onCopy: (String) -> Unit,
    code: String,
    coroutineScope: CoroutineScope,
    isCodeCopied: MutableState<Boolean>,
): () -> Unit = {
    onCopy(code)
    isCodeCopied.value = true
    coroutineScope.launch {
        // Each click launches its own reset without cancelling earlier ones: clicks at 0 s and 3 s
        // turn the flag off at 4 s, not 7 s.
        delay(4_000L)
        isCodeCopied.value = false
    }
}

/**
 * A product deal has no legal text: null and an empty legal callback go to SimpleDealDetail, and
 * its horizontal padding is zero.
 */
@Composable
internal fun CatalogScope.Product(modifier: Modifier, deal: Deal.Product, detailAlpha: Float, onDealSelected: () -> Unit) {
    DealItem(modifier = modifier, imageUrl = deal.image.url, badgeText = deal.badge?.value) {
        SimpleDealDetail(Modifier.padding(horizontal = 0.dp), deal.ctaText.value, null, {}, onDealSelected)
    }
}

/**
 * A voucher shows its badge and passes its legal text, or null, with onLegalClick on to
 * SimpleDealDetail.
 */
@Composable
internal fun CatalogScope.Voucher(
    modifier: Modifier,
    deal: Deal.Voucher,
    detailAlpha: Float,
    onDealSelected: () -> Unit,
    onLegalClick: (String) -> Unit,
) {
    DealItem(modifier = modifier, imageUrl = deal.image.url, badgeText = deal.badge?.value) {
        SimpleDealDetail(Modifier, deal.ctaText.value, deal.legalText?.value, onLegalClick, onDealSelected)
    }
}

/**
 * Unlike the voucher, a promo never shows a badge: null goes in as badgeText whatever the deal
 * holds.
 */
@Composable
internal fun CatalogScope.Promo(
    modifier: Modifier,
    deal: Deal.Promo,
    detailAlpha: Float,
    onDealSelected: () -> Unit,
    onLegalClick: (String) -> Unit,
) {
    DealItem(modifier = modifier, imageUrl = deal.image.url, badgeText = null) {
        SimpleDealDetail(Modifier, deal.ctaText.value, deal.legalText?.value, onLegalClick, onDealSelected)
    }
}

/** How long the deals still run: [timerTitle] and the time left until [endDate], counted down each second. */
@Composable
fun DealValidity(modifier: Modifier, timerTitle: String, endDate: Instant) {
    // The initial value is computed at once so the first frame is right; each tick recomputes from
    // the clock rather than subtracting a second, so late ticks do not drift. A new endDate
    // restarts it.
    val left by produceState(endDate - Clock.System.now(), endDate) {
        while (true) {
            delay(1_000L)
            value = endDate - Clock.System.now()
        }
    }
    // A past end date shows zeros, not a negative time; 1 day 3 h 4 min 5 s left reads "1d
    // 03:04:05", days unpadded.
    val time = left.coerceAtLeast(kotlin.time.Duration.ZERO).toComponents { days, hours, minutes, seconds, _ ->
        "${days}d %02d:%02d:%02d".format(hours, minutes, seconds)
    }
    Text(
        text = "$timerTitle $time",
        modifier = modifier.padding(horizontal = Theme.dimensions.spacing._16),
        color = Theme.colors.text.onLight,
        style = Theme.typography.copy.l,
    )
}

/** The legal text of a deal as a sheet: its [headline] and the [html]; a link in it goes to [onLinkClick]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LegalModalSheet(html: String, onDismiss: () -> Unit, onLinkClick: (String) -> Unit, headline: String?) {
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Theme.colors.background.background0) {
        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The headline is marked as a heading for accessibility services; without one only the
            // text is shown.
            if (headline != null) {
                Text(headline, Modifier.semantics { heading() }, color = Theme.colors.text.onLight, style = Theme.typography.title.m)
            }
            // fromHtml turns anchors into URL link annotations; the listener hands their URL to
            // onLinkClick instead of opening it, and links of other kinds do nothing.
            Text(
                AnnotatedString.fromHtml(html) { link -> (link as? LinkAnnotation.Url)?.let { onLinkClick(it.url) } },
                color = Theme.colors.text.onLight,
                style = Theme.typography.copy.l,
            )
        }
    }
}
