package com.ralnenix.appkit.base

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError

/**
 * The outcome of an appkit call: the [Success] value, or the [Failure] it ended with. Written from
 * its callers (deals, native API, product page).
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()

    data class Failure(val failure: Throwable) : Result<Nothing>()
}

fun <T> Result<T>.getOrNull(): T? = (this as? Result.Success)?.value

fun <T> Result<T>.getOrElse(default: T): T = if (this is Result.Success) value else default

inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> = when (this) {
    is Result.Success -> Result.Success(transform(value))
    is Result.Failure -> this
}

/** The shell's form of a result: a failure becomes an [Either.Error] with its [toOGKitError]. */
fun <T> Result<T>.toEither(): Either<T> = when (this) {
    is Result.Success -> Either.Success(value)
    is Result.Failure -> Either.Error(failure.toOGKitError())
}
