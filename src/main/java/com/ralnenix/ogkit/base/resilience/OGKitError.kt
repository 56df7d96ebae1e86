package com.ralnenix.ogkit.base.resilience

import java.net.UnknownHostException

/** Why an operation failed, as an [Either.Error] holds it. */
public sealed class OGKitError(public val throwable: Throwable) {

    public sealed class NetworkException(throwable: Throwable) : OGKitError(throwable) {

        /** The host could not be reached because the device has no connection. */
        public class NoInternetConnectionError(throwable: Throwable) : NetworkException(throwable)
    }

    public class UnexpectedException(throwable: Throwable) : OGKitError(throwable)
}

/** A failed name lookup means no connection; anything else is unexpected. */
public fun Throwable.toOGKitError(): OGKitError = when (this) {
    is UnknownHostException -> OGKitError.NetworkException.NoInternetConnectionError(this)
    else -> OGKitError.UnexpectedException(this)
}
