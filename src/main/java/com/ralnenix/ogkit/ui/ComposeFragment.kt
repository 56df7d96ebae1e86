/*
 * Hosts Compose UI inside a fragment. onCreateView builds a ComposeView that wraps the subclass's
 * Content in nested layers. Fragment arguments, or an empty Bundle, are exposed through
 * LocalArguments. The theme from a Koin-resolved ComposeThemeProvider is then applied. A
 * CatalogScope built from a Koin-resolved MutableElementCatalog is provided through
 * LocalCatalogScope and also passed directly to Content.
 */
package com.ralnenix.ogkit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.compose.LocalArguments
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope

abstract class ComposeFragment : Fragment() {

    /**
     * Resolved once, on first access during the first composition, and reused for later
     * recompositions and recreated views.
     */
    private val composableThemeProvider: ComposeThemeProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<ComposeThemeProvider>()
    }

    @Composable
    abstract fun Content(scope: CatalogScope)

    @OptIn(ExperimentalComposeUiApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = ComposeView(requireContext())
        // Disposes the composition only when the fragment's view lifecycle is destroyed, not when
        // the view is detached.
        content.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Lets fragment transitions animate the ComposeView as one unit.
        content.isTransitionGroup = true
        content.setContent {
            CompositionLocalProvider(LocalArguments provides (arguments ?: Bundle.EMPTY)) {
                composableThemeProvider.ComposeTheme {
                    // Looked up inside the composable, so the lookup runs again and a new
                    // CatalogScope is built whenever this block recomposes.
                    val catalog: MutableElementCatalog = this@ComposeFragment.getKoinScope().get<MutableElementCatalog>()
                    val scope = CatalogScope(catalog)
                    CompositionLocalProvider(LocalCatalogScope provides scope) {
                        Box(
                            modifier = Modifier
                                .semantics { testTagsAsResourceId = true }
                                .fillMaxSize()
                        ) {
                            Content(scope = scope)
                        }
                    }
                }
            }
        }
        return content
    }
}
