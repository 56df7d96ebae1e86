/*
 * Renders the information block in one horizontally padded column. It shows a heading title and
 * the description text, then one bullet line per bullet point followed by each meta entry.
 * Optional brand and important information come last, and each is left out when absent.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.ralnenix.appkit.nativeui.model.ui.ProductInformation
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.ProductDetailCallback
import com.ralnenix.blossom.productdetail.ui.horizontalScreenPadding
import com.ralnenix.blossom.productdetail.ui.isLoading
import com.ralnenix.blossom.productdetail.ui.unwrap
import com.ralnenix.blossom.ui.theme.Theme

/** The product's description with its bullet points, its brand and the information the law asks for. */
@Composable
fun ProductInformation(
    component: ProductInformation,
    onEvent: (ProductDetailCallback) -> Unit,
    modifier: Modifier,
) {
    val content = component.unwrap()
    Column(
        modifier = modifier.padding(horizontal = horizontalScreenPadding).skeletonLoading(component.isLoading),
        verticalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._8),
    ) {
        // heading() semantics marks the title as a heading, so accessibility services can jump to
        // it.
        Text(
            text = content.description.title,
            modifier = Modifier.semantics { heading() },
            color = Theme.colors.text.primary,
            style = Theme.typography.headline.l.emphasized,
        )
        Text(text = content.description.description, color = Theme.colors.text.primary, style = Theme.typography.copy.s)
        (content.description.bulletPoints + content.description.meta).forEach {
            // Bullet points come first, then meta entries, each as one line starting with "• ".
            // Two points and one meta entry give three lines.
            Text(text = "• $it", color = Theme.colors.text.primary, style = Theme.typography.copy.s)
        }
        // The brand name shows only when brandInfo is present. Its extra text shows only when
        // brandInformation is also non-null.
        content.brandInfo?.let { brand ->
            Text(text = brand.name, color = Theme.colors.text.primary, style = Theme.typography.title.m)
            brand.brandInformation?.let { Text(text = it, color = Theme.colors.text.primary, style = Theme.typography.copy.s) }
        }
        // Each DistributingCompany segment shows its title above its description. A null
        // importantInformation or segments list adds nothing.
        content.importantInformation?.segments?.forEach { segment ->
            when (segment) {
                is ProductInformation.ImportantInformation.DistributingCompany -> {
                    Text(text = segment.title, color = Theme.colors.text.primary, style = Theme.typography.title.m)
                    Text(text = segment.description, color = Theme.colors.text.primary, style = Theme.typography.copy.s)
                }
            }
        }
    }
}
