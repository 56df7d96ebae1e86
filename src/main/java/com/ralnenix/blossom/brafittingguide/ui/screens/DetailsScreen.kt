/*
 * Shows a scrollable list of three fit states, tight, well and loose, for either cup size or
 * underbust, chosen by isCupFit, under a top bar whose close action calls onClose. Each time the
 * screen resumes, it hands the matching accessibility text to announceForA11y. The entries are
 * built as DetailInfo values inside the scaffold content and drawn in order by DetailsElement,
 * while collection semantics tell accessibility services how many rows the list holds.
 */
package com.ralnenix.blossom.brafittingguide.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.Lifecycle
import com.ralnenix.appkit.l10n.bfg
import com.ralnenix.blossom.brafittingguide.ui.components.DetailsElement
import com.ralnenix.blossom.brafittingguide.ui.components.DetailsTopBar
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.lifecycle.OnLifecycleEvent
import com.ralnenix.ogkit.ui.scaffold.OGKitScaffold

/**
 * The caller owns announcing. This composable only passes a string to announceForA11y and never
 * speaks it itself, so the callback decides how the text reaches the user.
 */
@Composable
fun CatalogScope.DetailsScreen(
    isCupFit: Boolean,
    onClose: () -> Unit,
    announceForA11y: (String) -> Unit
) {
    // The text is chosen once per composition from the same flag that picks the list, so the
    // announcement always describes the same topic as the entries shown.
    val a11yString = if(isCupFit) l10n.bfg.fitHelper.cupSize.accessibility
                     else         l10n.bfg.fitHelper.underbust.accessibility

    // Announce the screen's accessibility text every time it resumes
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) { announceForA11y(a11yString) }

    OGKitScaffold(
        topBar = { DetailsTopBar(onClose) }
        ) {
            // The list is rebuilt on each recomposition of the scaffold content. Both branches
            // keep the order tight, well, loose, and the cup branch uses the step03 images while
            // the underbust branch uses step02.
            val elements =
                if(isCupFit)
                    listOf(
                        DetailInfo(
                            Theme.assets.bfg.step03_01.getPainter(),
                            l10n.bfg.cupSize.tight.title,
                            l10n.bfg.cupSize.tight.description
                        ),
                        DetailInfo(
                            Theme.assets.bfg.step03_02.getPainter(),
                            l10n.bfg.cupSize.well.title,
                            l10n.bfg.cupSize.well.description
                        ),
                        DetailInfo(
                            Theme.assets.bfg.step03_03.getPainter(),
                            l10n.bfg.cupSize.loose.title,
                            l10n.bfg.cupSize.loose.description
                        )
                    )
                else
                    listOf(
                        DetailInfo(
                            Theme.assets.bfg.step02_01.getPainter(),
                            l10n.bfg.underbustFit.tight.title,
                            l10n.bfg.underbustFit.tight.description
                        ),
                        DetailInfo(
                            Theme.assets.bfg.step02_02.getPainter(),
                            l10n.bfg.underbustFit.well.title,
                            l10n.bfg.underbustFit.well.description
                        ),
                        DetailInfo(
                            Theme.assets.bfg.step02_03.getPainter(),
                            l10n.bfg.underbustFit.loose.title,
                            l10n.bfg.underbustFit.loose.description
                        )
                    )

            Column(
                modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .semantics(mergeDescendants = false) {
                                    // The row count follows elements.size, 3 in both branches,
                                    // with a single column. Adding or removing an entry therefore
                                    // updates the reported size without further changes. Setting
                                    // mergeDescendants to false keeps each element separately
                                    // reachable.
                                    collectionInfo = CollectionInfo(rowCount = elements.size, columnCount = 1)
                                },
                verticalArrangement   = Arrangement.Top,
                horizontalAlignment   = Alignment.Start,
            ) {
                // Each entry's position, 0 to 2, is passed to DetailsElement along with its image
                // and texts.
                elements.forEachIndexed{ index, element ->
                    DetailsElement(
                        element.image,
                        element.headerText,
                        element.contentText,
                        index
                    )
                }

            }
        }
}

/** One way a bra can sit, as the details list shows it. */
private class DetailInfo(val image: Painter, val headerText: String, val contentText: String)
