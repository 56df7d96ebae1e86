package com.ralnenix.ogkit.push

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.push.data.PushOptInLocalDataSource
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.push.data.PushSystemDataSource
import com.ralnenix.ogkit.push.data.SavedPushOptInState
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Push Module contains basic push opt-in management.
 */
class PushKoinModuleContributor: KoinModuleContributor {
    override fun module(): Module = module {
        // general module components used when any feature of push needs to function
        single {
            JsonDataStoreFileProvider(
                applicationContext = androidContext(),
                fileNamePrefix = "push_opt_in"
            )
        }

        // The data store reads and writes through the file provider above; initializationValue is
        // passed a default SavedPushOptInState.
        single {
            JsonDataStore<SavedPushOptInState>(
                fileProvider = get(),
                initializationValue = SavedPushOptInState(),
                jsonReader = ::readPushOptInState,
                jsonWriter = ::writePushOptInState
            )
        }

        singleOf(::PushSystemDataSource)

        singleOf(::PushOptInLocalDataSource)

        // The repository is built from the two data sources registered just above, all singletons,
        // so every consumer shares one store.
        singleOf(::PushOptInRepository)
    }

    companion object
}
