/*
 * Renders the underbust or cup fit step: a title chosen by isCupFit, the info button, an animation
 * matching the current fit, and the fit selector row. It holds no state of its own. The chosen fit
 * arrives as a parameter, and selections leave through onFitSelected. The caller must recompose
 * with the new fit before the animation and the highlight change.
 */
package com.ralnenix.blossom.brafittingguide.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralnenix.blossom.brafittingguide.R
import com.ralnenix.blossom.brafittingguide.entities.BraFit
import com.ralnenix.blossom.brafittingguide.ui.components.BfgLottieAnimation
import com.ralnenix.blossom.brafittingguide.ui.components.RowFitSelector
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/**
 * How the underbust band or, with [isCupFit], the cups sit: an animation of the chosen [fit], the
 * three fits to choose from and the info button.
 */
@Composable
fun CatalogScope.FitScreen(
    isCupFit: Boolean,
    fit: BraFit?,
    onFitSelected: (BraFit) -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Theme.colors.background.secondary)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // isCupFit picks between the cup and underbust title resources; the same flag also chooses
        // the animation and the fits key below.
        Text(
            text = stringResource(
                if (isCupFit) R.string.braFittingGuide_cupFit_cupFitTitle else R.string.braFittingGuide_underBustFit_underBustFitTitle
            ),
            modifier = Modifier.padding(top = 24.dp).semantics { heading() },
            color = Theme.colors.text.textPrimary,
            textAlign = TextAlign.Center,
            style = Theme.typography.headline.l.emphasized,
        )
        // The info button sits between the title and the animation, and the caller decides what it
        // does.
        IconButton(onClick = onInfoClick) { BfgInfoIcon() }
        // TIGHT and LOOSE each have their own animation. WELL and a null fit (nothing chosen yet)
        // both fall to else and show the animation for a good fit.
        BfgLottieAnimation(
            when (fit) {
                BraFit.TIGHT -> if (isCupFit) R.raw.cups_zu_klein else R.raw.unterbrustband_zu_eng
                BraFit.LOOSE -> if (isCupFit) R.raw.cups_zu_gross else R.raw.unterbrustband_zu_lose
                else -> if (isCupFit) R.raw.cups_sitzen_gut else R.raw.unterbrustband_sitzt_gut
            }
        )
        // The key selects which localized fit titles RowFitSelector shows. Passing fit through
        // keeps the row's highlight in step with the animation above.
        RowFitSelector(onFitSelected, fit, if (isCupFit) "bfg.cupSize" else "bfg.underbustFit")
    }
}
