/*
 * Checks under Robolectric that the manifest's application class is the one created. It also
 * checks that startApp starts Koin with a locale-wrapping context and eagerly runs each listed
 * initializer.
 */
package app

import android.content.Context
import androidx.startup.AppInitializer
import com.ralnenix.ogkit.base.LocaleContextWrapper
import com.ralnenix.ogkit.base.SavedInstanceStateDumpInitializer
import com.ralnenix.ogkit.tracking.api.TrackingAppStartInitializer
import com.ralnenix.ogkit.tracking.api.TrackingEnvironmentSupervisionInitializer
import com.ralnenix.ogkit.ui.compose.CoilInitializer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppApplicationTest {

    @After
    fun tearDown() {
        // Stops Koin after each test so that the next test's startApp can start it again.
        stopKoin()
    }

    @Test
    fun theStartRunsTheManifestsApplicationAndInitializers() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue(application is AppApplication)

        startApp()

        assertTrue(GlobalContext.get().get<Context>() is LocaleContextWrapper)
        // The class name is the assertion message, so a failure names the initializer that was not
        // run eagerly.
        listOf(
            SavedInstanceStateDumpInitializer::class.java,
            TrackingAppStartInitializer::class.java,
            TrackingEnvironmentSupervisionInitializer::class.java,
            CoilInitializer::class.java,
        ).forEach { assertTrue(it.name, AppInitializer.getInstance(application).isEagerlyInitialized(it)) }
    }
}
