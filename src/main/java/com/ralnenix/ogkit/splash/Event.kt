package com.ralnenix.ogkit.splash

/**
 * Wraps a one-time value, so that a collector that sees it again (after the activity is
 * recreated) does not act on it twice.
 */
class Event<out T>(private val content: T) {
  private var handled = false

  /** The content the first time it is asked for, null afterwards. */
  fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}
