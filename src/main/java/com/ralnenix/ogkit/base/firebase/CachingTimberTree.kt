package com.ralnenix.ogkit.base.firebase

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import timber.log.Timber

/**
 * Keeps the latest log messages until they are collected (FirebaseInitializer hands them to
 * Crashlytics), so messages written before that collector starts are not lost.
 */
object CachingTimberTree : Timber.Tree() {
    private const val CACHE_SIZE = 100

    private val mutableLogs = MutableSharedFlow<String>(
        replay = CACHE_SIZE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val logs: SharedFlow<String> = mutableLogs

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        mutableLogs.tryEmit(if (tag == null) message else "$tag: $message")
    }
}
