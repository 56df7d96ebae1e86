package com.ralnenix.ogkit.splash

import com.ralnenix.ogkit.base.Event
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.blossom.ogkitcompat.splash.BlossomSplashConfig
import com.ralnenix.ogkit.base.ActivityListener
import com.ralnenix.ogkit.base.performance.Performance
import com.ralnenix.ogkit.network.SessionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Decides what the splash does: the most urgent [SplashContributor] veto starts its activity,
 * otherwise the launch goes on to [BlossomSplashConfig.nextActivity]. Contributors that have not
 * answered within [BlossomSplashConfig.maximumDisplayTime] are not waited for.
 */
class SplashViewModel(
  private val config: BlossomSplashConfig,
  private val sessionRepository: SessionRepository,
  private val activityListener: ActivityListener,
  private val splashDeepLinkProvider: SplashDeepLinkProvider,
  private val performance: Performance,
) : ViewModel() {

  private val _action = MutableStateFlow<Event<SplashAction>?>(null)
  val action: Flow<Event<SplashAction>> = _action.filterNotNull()

  private var started = false

  fun onCreate(intent: Intent, referrer: Uri?) {
    // A recreated activity keeps this view model; the decision is made once.
    if (started) return
    started = true
    val trace = performance.newTrace("splash", isAutoScreenTrace = false).apply { start() }
    viewModelScope.launch {
      val vetoes = mutableListOf<SplashContributor.Veto>()
      withTimeoutOrNull(config.maximumDisplayTime) {
        config.contributors.mapNotNullTo(vetoes) { it.veto() }
      }
      // VetoPriority's order is its value's: the first entry outranks the others.
      val veto = vetoes.minByOrNull { it.priority }
      trace.stop()
      _action.value = Event(
        if (veto != null) SplashAction.StartActivity(veto.intent)
        else SplashAction.ForwardLaunchIntent(config.nextActivity, referrer)
      )
    }
  }
}
