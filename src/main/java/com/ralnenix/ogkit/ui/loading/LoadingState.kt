package com.ralnenix.ogkit.ui.loading

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError

/**
 * The state of something a screen loads: still [Loading], or the [Either] it came to. [Partial] holds
 * a result that may still be followed by another, [Loaded] the final one.
 */
public sealed interface LoadingState {

    public data object Loading : LoadingState

    public data class Partial(val value: Either<*>) : LoadingState

    public data class Loaded(val value: Either<*>) : LoadingState
}

/** The result held so far, or null while loading. */
public val LoadingState.valueOrNull: Either<*>?
    get() = when (this) {
        LoadingState.Loading -> null
        is LoadingState.Partial -> value
        is LoadingState.Loaded -> value
    }

public fun <T> T.toSuccessState(): LoadingState = LoadingState.Loaded(Either.Success(this))

public fun Throwable.toErrorState(): LoadingState = LoadingState.Loaded(Either.Error(toOGKitError()))
