// Stand-in for SceneView's AR scene (io.github.sceneview:arsceneview; not served by the registry,
// renders the camera through ARCore and Filament): opens an ARCore session while it is shown,
// lets the caller configure it, and hands each frame of the session to onSessionUpdated. It draws
// nothing of its own (no camera image).
package io.github.sceneview.ar

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.ar.core.Config
import com.google.ar.core.Frame
import com.google.ar.core.Session

@Composable
fun ARScene(
    modifier: Modifier = Modifier,
    sessionConfiguration: ((session: Session, Config) -> Unit)? = null,
    onSessionUpdated: ((session: Session, frame: Frame) -> Unit)? = null,
) {
    val context = LocalContext.current
    val onUpdated = rememberUpdatedState(onSessionUpdated)
    DisposableEffect(Unit) {
        val session = Session(context)
        val config = Config(session)
        sessionConfiguration?.invoke(session, config)
        session.configure(config)
        session.frameListener = { frame -> onUpdated.value?.invoke(session, frame) }
        onDispose { session.close() }
    }
    Box(modifier)
}
