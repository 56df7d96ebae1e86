package com.ralnenix.appkit.nativeui.api

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.ApolloGraphQLException
import com.ralnenix.appkit.base.Result

/** The appkit result that Apollo query flows are mapped to. */
typealias AppkitResult<D> = Result<D>

/**
 * The response's data, also when it is partial; without data, the response's exception (or its
 * GraphQL errors) as the failure.
 */
fun <D : Operation.Data> ApolloResponse<D>.toAppkitResult(): AppkitResult<D> {
    val data = data
    return when {
        data != null -> Result.Success(data)
        else -> Result.Failure(exception ?: ApolloGraphQLException(errors.orEmpty().firstOrNull() ?: com.apollographql.apollo.api.Error.Builder("No data").build()))
    }
}
