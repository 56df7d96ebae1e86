package com.ralnenix.ogkit.base.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Whether [lifecycleOwner] is resumed, each time that changes (at once on collection too). */
fun getAppIsResumedFlow(lifecycleOwner: LifecycleOwner): Flow<Boolean> =
    lifecycleOwner.lifecycle.currentStateFlow.map { it.isAtLeast(Lifecycle.State.RESUMED) }.distinctUntilChanged()
