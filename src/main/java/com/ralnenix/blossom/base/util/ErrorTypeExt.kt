package com.ralnenix.blossom.base.util

import com.ralnenix.blossom.ui.components.error.ErrorType
import com.ralnenix.ogkit.base.resilience.OGKitError

/** The error screen's type for this failure: a missing connection, or anything else as generic. */
fun OGKitError.toBlossomErrorType(): ErrorType = when (this) {
    is OGKitError.NetworkException -> ErrorType.CONNECTION
    else -> ErrorType.GENERIC
}
