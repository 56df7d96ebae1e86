/*
 * Renders the customer block as a lazy-list item: the composable Customer sits 16 dp below the
 * previous item, and its clicks go to the supplied callback.
 */
package com.ralnenix.blossom.account.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AccountCustomerItem(
    private val onAccountClicked: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        Customer(
            onClick = onAccountClicked,
            modifier = Modifier
                .padding(top = 16.dp)
        )
    }

}
