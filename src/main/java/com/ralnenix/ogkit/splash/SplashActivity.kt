/*
 * Keeps the system splash screen up while a view model decides how the app start goes, then
 * carries out the action it emits: forward the launch intent to a next activity, start another
 * activity's intent, or just finish. The view model receives the launch intent and referrer once
 * in onCreate, and its actions are collected only while the activity is at least started.
 */
package com.ralnenix.ogkit.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ralnenix.ogkit.base.BaseActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("TooManyFunctions")
open class SplashActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    installSplashScreen().also {
      // Always true, so the splash never hides itself while this activity is shown.
      it.setKeepOnScreenCondition { true }
    }

    // The or-then-compare is true exactly when the FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY bit is
    // already set in the flags.
    if (intent.flags or Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == intent.flags) {
      // The activity was launched from the history, clear the intent to avoid reopening the same link
      intent.data = null
    }

    vm.onCreate(intent, this@SplashActivity.referrer)

    lifecycleScope.launch {
      // Events whose content comes back null fall to the else branch and are ignored.
      vm.action
        .flowWithLifecycle(lifecycle, minActiveState = Lifecycle.State.STARTED)
        .collect { event ->
          when (val action = event.contentOrNullIfEventHasBeenHandled) {
            is SplashAction.ForwardLaunchIntent -> startDefaultActivity(nextActivity = action.nextActivity, launchIntent = intent, referrer = action.referrer)
            is SplashAction.StartActivity -> startActivity(action.intent.toIntent(this@SplashActivity))
            is SplashAction.JustFinish -> finish()
            else -> Unit
          }
        }
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Later reads of intent, such as the ForwardLaunchIntent branch, see this newest intent.
    setIntent(intent)
  }

  private fun startDefaultActivity(nextActivity: Class<*>, launchIntent: Intent, referrer: Uri?) {
    // The referrer extra is put before the launch extras, so a "referrer" extra already in the
    // launch intent overrides it.
    val nextActivityIntent = Intent(this, nextActivity).apply {
      if (referrer != null) {
        putExtra("referrer", referrer.toString())
      }
      launchIntent.extras?.let { intentExtras ->
        putExtras(intentExtras)
      }

      data = launchIntent.data
    }

    startActivity(nextActivityIntent)
    // Finishing keeps the splash out of the back stack.
    finish()
  }

  private val vm: SplashViewModel by viewModel()
}
