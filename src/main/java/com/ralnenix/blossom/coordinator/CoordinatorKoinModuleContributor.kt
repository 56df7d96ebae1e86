package com.ralnenix.blossom.coordinator

import androidx.datastore.core.DataStore
import com.ralnenix.blossom.base.BaseKoinModuleContributor
import com.ralnenix.blossom.user.impl.jsonDataStore
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavigationKoinModuleContributor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * The coordinator area (MainActivityLambda2's case 5 with the bodies of DealsKoinModuleContributorLambda1's
 * cases 8 to 16): the counters with their DataStores, the event dispatcher, the behavior queue and
 * the coordinator, which is created at start.
 */
class CoordinatorKoinModuleContributor : KoinModuleContributor {
    override fun dependencies() = listOf(BaseKoinModuleContributor::class.java, NavigationKoinModuleContributor::class.java)

    override fun module(): Module = module {
        // Each file name doubles as the qualifier of its DataStore; a new name starts the count over.
        single<DataStore<PersistableEventCount>>(StringQualifier(APP_START_COUNT)) {
            jsonDataStore(androidContext(), APP_START_COUNT, PersistableEventCount(), PersistableEventCount.serializer())
        }
        single { AppStartCounter(get(StringQualifier(APP_START_COUNT))) }
        single<DataStore<ScreenViewCounts>>(StringQualifier(SCREEN_VIEW_COUNT)) {
            jsonDataStore(androidContext(), SCREEN_VIEW_COUNT, ScreenViewCounts(), ScreenViewCounts.serializer())
        }
        single { ScreenViewCounter(get(StringQualifier(SCREEN_VIEW_COUNT))) }
        single { CoordinatorEventDispatcher(getCoroutineScope()) }
        single<DataStore<BehaviorInvocationData>>(StringQualifier(BEHAVIOR_INVOCATIONS_COUNT)) {
            jsonDataStore(androidContext(), BEHAVIOR_INVOCATIONS_COUNT, BehaviorInvocationData(), BehaviorInvocationData.serializer())
        }
        single { BehaviorInvocationsCounter(get(StringQualifier(BEHAVIOR_INVOCATIONS_COUNT))) }
        // A factory: each lookup gets its own queue.
        factory { BehaviorQueue(getConfigStateFlow(), getCoroutineScope(), get(), get()) }
        single(createdAtStart = true) {
            Coordinator(get(), getConfigStateFlow(), getCoroutineScope(), get(), get(), get())
        }
    }

    companion object {
        const val APP_START_COUNT = "coordinator_app_start_count"
        const val SCREEN_VIEW_COUNT = "coordinator_screen_view_count"
        const val BEHAVIOR_INVOCATIONS_COUNT = "coordinator_behavior_invocations_count"
    }
}
