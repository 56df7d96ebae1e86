/*
 * Renders a code-type deal card and its copy-code button. Code puts the deal image into DealItem,
 * passes CodeTopContent as extra content over the image, and fills the body with CodeDetails,
 * which only forwards to SimpleDealDetail. CopyCode holds a local copied flag and gives it to
 * copyOnClick with the code and a coroutine scope. The flag picks the colours, text, icon and
 * whether the code is shown.
 */
package com.ralnenix.blossom.deals.ui.screens.deal

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ralnenix.appkit.deals.model.Deal
import com.ralnenix.appkit.l10n.deals
import com.ralnenix.appkit.l10n.string
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/**
 * Shows no badge. detailAlpha fades only the detail block, not the image or its overlay.
 */
@Composable
internal fun CatalogScope.Code(
  modifier: Modifier,
  deal: Deal.Code,
  detailAlpha: Float,
  onDealSelected: () -> Unit,
  onLegalClick: (String) -> Unit,
  onCopyCode: (String) -> Unit,
) {
  DealItem(
    modifier = modifier,
    imageUrl = deal.image.url,
    badgeText = null,
    imageExtraContent = { CodeTopContent(deal = deal, onCopyCode = onCopyCode) },
  ) {
    // Alpha changes only how the block is drawn, so a faded block keeps its layout space. heightIn
    // reserves at least 104dp.
    CodeDetails(
      modifier = Modifier.alpha(detailAlpha).heightIn(104.dp),
      actionButtonText = deal.ctaText.value,
      additionalInfo = deal.additionalInfo?.value,
      onLegalClick = onLegalClick,
      onClick = onDealSelected,
    )
  }
}

/**
 * additionalInfo becomes the legal text, and a null value is passed on as it is.
 */
@Composable
internal fun CatalogScope.CodeDetails(
  modifier: Modifier,
  actionButtonText: String,
  additionalInfo: String?,
  onLegalClick: (String) -> Unit,
  onClick: () -> Unit,
) {
  SimpleDealDetail(
    modifier = modifier,
    actionButtonText = actionButtonText,
    legalText = additionalInfo,
    onLegalClick = onLegalClick,
    onClick = onClick,
  )
}

@Composable
internal fun CopyCode(
  modifier: Modifier = Modifier,
  code: String,
  onCopy: (String) -> Unit,
) {
  // The copied flag survives recomposition and starts false. It is not keyed on code, so a new
  // code does not reset it.
  val isCodeCopied = remember { mutableStateOf(false) }
  val backgroundColor = if (isCodeCopied.value) Theme.colors.accent.success else Theme.colors.accent.sale
  val buttonText = if (isCodeCopied.value) l10n.deals.string("deals.dealVariant.code.copiedMessage.title") else l10n.deals.string("deals.dealVariant.code.copyButton")

  val coroutineScope = rememberCoroutineScope()

  // The handler is rebuilt only when code, onCopy or the scope changes. isCodeCopied is the same
  // remembered object each time, so it needs no key.
  val onClick =
    remember(code, onCopy, coroutineScope) {
      copyOnClick(onCopy = onCopy, code = code, coroutineScope = coroutineScope, isCodeCopied = isCodeCopied)
    }

  Row(
    modifier =
    modifier
      .clickable(onClick = onClick)
      .background(color = backgroundColor, shape = RectangleShape)
      .padding(Theme.dimensions.spacing._8)
      .fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._4),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(text = buttonText, color = Theme.colors.text.onDark, fontWeight = FontWeight.Normal, style = Theme.typography.headline.l.emphasized)

    // Once the code is copied, it slides out and leaves only the label and the checkmark.
    AnimatedVisibility(visible = !isCodeCopied.value) {
      Text(text = code, color = Theme.colors.text.onDark, style = Theme.typography.headline.l.emphasized)
    }

    // The icon's content description is null because the text beside it already names the action.
    Icon(
      painter = if (isCodeCopied.value) Theme.assets.__24x24.checkmark.primary.getPainter() else Theme.assets.__24x24.copy.getPainter(),
      contentDescription = null,
      tint = Theme.colors.text.onDark,
    )
  }
}
