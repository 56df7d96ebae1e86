package com.ralnenix.ogkit.base

/**
 * Wraps a value that is to be acted on once, such as a navigation replayed to a recreated screen.
 */
class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** The content on the first read, null on every later one. */
    val contentOrNullIfEventHasBeenHandled: T?
        get() = if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    /** The content, whether or not it has been handled; it stays unhandled. */
    fun peekContent(): T = content
}
