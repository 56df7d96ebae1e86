/*
 * Builds coroutine scopes on the Koin job named "application_job", on Dispatchers.Default unless
 * told otherwise.
 */
package com.ralnenix.ogkit.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * The scope's Job is that shared job itself, so cancelling a returned scope cancels the shared
 * job.
 */
fun KoinComponent.getCoroutineScope(dispatcher: CoroutineDispatcher = Dispatchers.Default): CoroutineScope =
    CoroutineScope(getKoin().get<Job>(StringQualifier("application_job")) + dispatcher)

/**
 * The same, for use inside Koin definitions.
 */
fun Scope.getCoroutineScope(dispatcher: CoroutineDispatcher = Dispatchers.Default): CoroutineScope =
    CoroutineScope(get<Job>(StringQualifier("application_job")) + dispatcher)
