package com.ralnenix.blossom.account.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

import com.ralnenix.ogkit.ui.catalog.CatalogScope

import kotlin.math.resolveResourceId

private object AccountAppBarNavigationIcon {

    class Action(
        private val isTopLevel: Boolean,
        private val scope: CatalogScope,
        private val onBackClicked: () -> Unit,
    ) : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            // Top-level screens show no navigation icon. Deeper screens get a back icon wired to
            // onBackClicked.
            if (!isTopLevel) {
                scope.TopAppBarNavigationIcon(
                    null,
                    painterResource(LocalContext.current.resolveResourceId()),
                    onBackClicked,
                )
            }
        }
    }
}
