package com.ralnenix.ogkit.base.resilience

/** The result of an operation: the [Success] value, or the [OGKitError] it failed with. */
public sealed class Either<out T> {

    public data class Success<out T>(val value: T) : Either<T>()

    public data class Error(val value: OGKitError) : Either<Nothing>()
}
