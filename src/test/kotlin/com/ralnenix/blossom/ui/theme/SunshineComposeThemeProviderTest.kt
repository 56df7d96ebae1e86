package com.ralnenix.blossom.ui.theme

import android.os.Looper.getMainLooper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppThemeConfiguration
import app.theme.getAppColors
import app.theme.getAppTypography
import com.ralnenix.appkit.l10n.BaseOGL10n
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.blossom.ui.UiKoinModuleContributor
import com.ralnenix.ogkit.ui.ComposeThemeProvider
import com.ralnenix.ogkit.ui.theme.LocalOGThemeConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SunshineComposeThemeProviderTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun screenDrawnThroughTheKoinThemeProviderGetsTheAppTheme() {
        val l10n = BaseOGL10n()
        val koin = startKoin {
            // The app's theme bean as app.AppModuleContributor registers it, with the blossom ui beans.
            modules(UiKoinModuleContributor().modules() + module {
                single<OGL10n> { l10n }
                single<SunshineThemeConfiguration> { AppThemeConfiguration(get()) }
            })
        }.koin
        val seen = mutableListOf<Any>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            koin.get<ComposeThemeProvider>().ComposeTheme {
                seen.clear()
                seen.addAll(listOf(Theme.typography, Theme.colors, l10n, LocalOGThemeConfig.current.limitContentWidth, Theme.dimensions.spacing._8))
                Text("Sale", style = Theme.typography.caption)
            }
        }
        shadowOf(getMainLooper()).idle()

        assertEquals(getAppTypography(), seen[0])
        assertEquals(11.sp, (seen[0] as SunshineTypography).caption.fontSize)
        assertSame(getAppColors(), seen[1])
        assertSame(l10n, seen[2])
        assertEquals(true, seen[3])
        assertEquals(8.dp, seen[4])
    }
}
