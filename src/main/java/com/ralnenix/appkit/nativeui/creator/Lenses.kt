package com.ralnenix.appkit.nativeui.creator

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * Component flows read only part of a product (its lens): a new product whose lens is equal to
 * the previous one's does not rebuild the component. Written from the screen creators' calls.
 */
internal fun <T, L, R> Flow<T>.mapWithLens(lens: (T) -> L, transform: suspend (L) -> R): Flow<R> =
    map(lens).distinctUntilChanged().map(transform)

/** As [mapWithLens], with a flow per lens; a new lens cancels the previous lens's flow. */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun <T, L, R> Flow<T>.flatMapWithLens(lens: (T) -> L, transform: suspend (L) -> Flow<R>): Flow<R> =
    map(lens).distinctUntilChanged().flatMapLatest(transform)

/** Maps the values that are there; null stays null (a hidden component). */
internal fun <T : Any, R> Flow<T?>.mapOrNull(transform: suspend (T) -> R): Flow<R?> =
    map { value -> value?.let { transform(it) } }
