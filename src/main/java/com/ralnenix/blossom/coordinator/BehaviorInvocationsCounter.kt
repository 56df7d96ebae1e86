package com.ralnenix.blossom.coordinator

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable

/** Stored invocations per behavior id. */
@Serializable
data class BehaviorInvocationData(val invocations: Map<String, InvocationData> = emptyMap())

/** How often, and when last, each behavior has run, kept in its own DataStore. */
class BehaviorInvocationsCounter(private val dataStore: DataStore<BehaviorInvocationData>) {
    fun invocations(behaviorId: String): Flow<InvocationData> =
        dataStore.data.map { it.invocations[behaviorId] ?: InvocationData() }

    suspend fun increment(behaviorId: String, now: Long = System.currentTimeMillis()) {
        dataStore.updateData {
            val count = (it.invocations[behaviorId] ?: InvocationData()).count + 1
            it.copy(invocations = it.invocations + (behaviorId to InvocationData(count, now)))
        }
    }
}
