/*
 * Supplies the top app bar's navigation icon for account screens as a composable lambda. On
 * screens that are not top level, it draws the theme's up arrow and calls onBackClicked when
 * tapped. On top-level screens it emits nothing.
 */
package com.ralnenix.blossom.account.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIcon

import android.content.Context
import android.util.TypedValue

internal object AccountAppBarNavigationIcon {

    class Action(
        private val isTopLevel: Boolean,
        private val scope: CatalogScope,
        private val onBackClicked: () -> Unit,
    ) : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            // Top-level screens get no icon at all, so there is no back action there.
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

/** The theme's up arrow (its homeAsUpIndicator). */
private fun Context.resolveResourceId(): Int =
    TypedValue().also { theme.resolveAttribute(android.R.attr.homeAsUpIndicator, it, true) }.resourceId
