/*
 * Lays out one store of the list as a clickable, padded block with its name, address and, when
 * present, its distance, followed by a divider, and builds the address line from the entry's
 * fields.
 */
package com.ralnenix.blossom.storefinder.ui.overview.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnenix.blossom.storefinder.data.StoresModel
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.LocalOGTypography
import java.util.Locale

/** A store in the list: its name, address and, when known, its distance. */
@Composable
fun StoreEntry(entry: StoresModel.Entry, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val typography = LocalOGTypography.current
    val color = LocalOGColors.current.text.primary
    Column(modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        Text(entry.name.orEmpty(), style = typography.title.small, color = color)
        Text(entry.addressLine(), style = typography.copy.medium, color = color)
        if (entry.hasDistance()) {
            // distance() is divided by 1000 and printed with one decimal in the device locale,
            // e.g. 1234.0 gives "1.2 km", or "1,2 km" where a comma is the decimal mark.
            Text(String.format(Locale.getDefault(), "%.1f km", entry.distance() / 1000), style = typography.copy.small, color = color)
        }
    }
    // The divider sits outside the Column, so it is not part of the clickable, padded area.
    HorizontalDivider()
}

/** The store's street, then its postcode and city. */
fun StoresModel.Entry.addressLine(): String =
    listOfNotNull(street, listOfNotNull(zipCode, city).joinToString(" ").ifEmpty { null }).joinToString(", ")
