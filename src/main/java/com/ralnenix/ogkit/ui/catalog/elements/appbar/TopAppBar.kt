package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.LocalOGTypography

/** Registers the top app bar. */
internal class TopAppBarCatalogContributor(block: (MutableElementCatalog) -> Unit) :
    ElementCatalogContributorImpl(block)

/** Composable lambda used to render a [TopAppBarSpec]: a Material 3 top app bar. */
@OptIn(ExperimentalMaterial3Api::class)
internal val topAppBarLambda: @Composable CatalogScope.(TopAppBarSpec) -> Unit = { spec ->
    TopAppBar(
        title = {
            when (val title = spec.title) {
                is TopAppBarTitle.TitleComposable -> title.content()
                // A text title is the screen's heading for accessibility services.
                is TopAppBarTitle.Text -> Text(
                    title.text,
                    modifier = Modifier.semantics { heading() },
                    style = LocalOGTypography.current.title.medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        },
        modifier = spec.modifier,
        navigationIcon = spec.navigationIcon,
        actions = { spec.actions.forEach { it() } },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = LocalOGColors.current.topAppBarElement.background),
        scrollBehavior = spec.scrollBehavior,
    )
}

/** A screen's top app bar with [title], [navigationIcon] at the start and [actions] at the end. */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun CatalogScope.TopAppBar(
    title: TopAppBarTitle,
    navigationIcon: @Composable () -> Unit,
    actions: List<@Composable () -> Unit>,
) {
    retrieve(TopAppBarSpec(Modifier, title, navigationIcon, actions))
}

/** A top app bar of [title] with [navigationIcon] (without one, the back arrow) at its start and no actions. */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun CatalogScope.TopAppBar(modifier: Modifier, title: TopAppBarTitle, navigationIcon: (@Composable () -> Unit)?) {
    retrieve(TopAppBarSpec(modifier, title, navigationIcon ?: { TopAppBarNavigationIcon(hasWebHistory = true) }, emptyList()))
}
