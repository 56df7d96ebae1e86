/*
 * Starts the program and draws content inside the ComposeTheme of the ComposeThemeProvider taken
 * from Koin. Inside that content, it records what the theme exposes: colours, assets, typography,
 * l10n, the limitContentWidth flag, the 8 spacing and a tab icon's painter size. These are
 * compared by identity or value with the SunshineThemeConfiguration and OGL10n held in Koin. The
 * drawn image and text are then checked through the semantics tree, down to the font family and
 * size of the caption's text layout. The controller field lets tearDown destroy the activity
 * before Koin stops.
 */
package com.ralnenix.blossom.ui.theme

import android.os.Looper.getMainLooper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.composeRoots
import app.startApp
import app.theme.getAppTypography
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.ogkit.ui.ComposeThemeProvider
import com.ralnenix.ogkit.ui.theme.LocalOGThemeConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SunshineComposeThemeProviderTest {
    private lateinit var controller: ActivityController<ComponentActivity>

    @After
    fun tearDown() {
        // Gone before its Koin, so that no composition of it runs on in the next test.
        controller.pause().stop().destroy()
        stopKoin()
    }

    @Test
    fun screenDrawnThroughTheProgramsThemeProviderGetsTheAppsThemeColoursAndAssets() {
        // The started program: its Application and initializers load the manifest's contributors.
        startApp()
        // Taken once outside the composable, so the content lambda reuses it on every composition.
        val koin = GlobalContext.get()
        // A positional record: each index matches the order of the values passed to addAll below.
        val seen = mutableListOf<Any>()
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            koin.get<ComposeThemeProvider>().ComposeTheme {
                val shopTab = Theme.assets.__24x24.tabBar.activeTab1.getPainter()
                // Cleared first because the content lambda can run again on recomposition; seen
                // then holds only the latest pass.
                seen.clear()
                // Index 0 colours, 1 assets, 2 typography, 3 l10n, 4 limitContentWidth, 5 the 8
                // spacing, 6 the painter's intrinsic size.
                seen.addAll(listOf(Theme.colors, Theme.assets, Theme.typography, l10n, LocalOGThemeConfig.current.limitContentWidth, Theme.dimensions.spacing._8, shopTab.intrinsicSize))
                Image(shopTab, contentDescription = "Shop")
                Text("Sale", style = Theme.typography.caption)
            }
        }
        // Idling the main looper runs the composition that fills seen, before the assertions read
        // it.
        shadowOf(getMainLooper()).idle()

        // The theme configuration that the started program holds reaches the screen whole.
        val theme = koin.get<SunshineThemeConfiguration>()
        // assertSame checks identity, so the theme must pass on the configuration's own objects,
        // not equal copies of them.
        assertSame(theme.colors, seen[0])
        assertSame(theme.assets, seen[1])
        assertSame(theme.typography, seen[2])
        // The l10n seen inside the theme must be the very OGL10n that Koin holds.
        assertSame(koin.get<OGL10n>(), seen[3])
        assertEquals(true, seen[4])
        // The theme's spacing._8 is expected to equal 8.dp.
        assertEquals(8.dp, seen[5])
        // The tab icon's drawable is in the app's resources: a 24dp vector (mdpi: 24 px).
        assertEquals(Size(24f, 24f), seen[6])
        // shown lists each node's content descriptions before its texts, in tree order, so the
        // image's "Shop" comes before the text's "Sale".
        assertEquals(listOf("Shop", "Sale"), shown(controller.get().window.decorView))
        // The app's own theme (app.theme), not the Sunshine default, sets the text: Poppins captions at 11 sp.
        val sale = composeRoots(controller.get().window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .single { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Sale" } }
        // GetTextLayoutResult fills this list with the node's current text layout.
        val layouts = mutableListOf<TextLayoutResult>()
        sale.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        // The layout's style is the one actually used for drawing, so this checks the applied font
        // family, not just the style that was passed in.
        assertEquals(getAppTypography().caption.fontFamily, layouts.single().layoutInput.style.fontFamily)
        assertEquals(11.sp, layouts.single().layoutInput.style.fontSize)
    }

    /**
     * Uses the merged tree, so each text or description appears once, on the node that carries it
     * after merging.
     */
    private fun shown(view: View): List<String> = composeRoots(view).flatMap { root ->
        root.semanticsOwner.getAllSemanticsNodes(true).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }
    }

}
