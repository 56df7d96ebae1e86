/*
 * Hosts Compose content in a full-screen dialog fragment, so subclasses only have to implement
 * Content. onCreate sets the dialog style. onCreateView builds a ComposeView that wraps Content in
 * the theme from the Koin scope and provides a CatalogScope built over that scope's
 * MutableElementCatalog. Both lifecycle overrides are final, so subclasses cannot skip or reorder
 * this setup.
 */
package com.ralnenix.ogkit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment

import coil3.decode.DecodeUtils

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog

import de.otto.lascana.R

import kotlin.LazyThreadSafetyMode

import org.koin.core.scope.Scope

@Deprecated(
  message = "Use OGKit navigation API instead."
)
public abstract class ComposeDialogFragment : DialogFragment() {

  @Composable
  public abstract fun Content()

  /**
   * This is resolved once, the first time it is read inside setContent, and the same provider is
   * reused on every recomposition after that.
   */
  private val composableThemeProvider: ComposeThemeProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DecodeUtils.getKoinScope(this).get<ComposeThemeProvider>()
  }

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Fullscreen)
  }

  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      // Disposal of the composition follows the view tree's lifecycle, so it is released when the
      // fragment's view is destroyed.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        composableThemeProvider.ComposeTheme {
          val koinScope: Scope = DecodeUtils.getKoinScope(this@ComposeDialogFragment)
          // This lambda is not remembered, so every time it recomposes it looks up the catalog
          // again and builds a new CatalogScope.
          val elementCatalog = koinScope.get<MutableElementCatalog>()
          val catalogScope = CatalogScope(elementCatalog)
          CompositionLocalProvider(LocalCatalogScope provides catalogScope) {
            Content()
          }
        }
      }
    }
  }
}
