/*
 * Builds the Koin module that wires push opt-in storage, system push state and the promotion layer
 * together. A file provider feeds a JSON-backed DataStore registered under the "push_opt_in"
 * qualifier, which the local data source then looks up by that same qualifier. The repository
 * joins the local and system sources, and the URL handler and view models draw their dependencies
 * from this same graph. Because these are single definitions, everything resolved here shares one
 * DataStore for the file.
 */
package com.ralnenix.ogkit.push

import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.push.data.HandleDisplayPushPromotionLayer
import com.ralnenix.ogkit.push.ui.navigation.PushNavGraphContributor
import com.ralnenix.ogkit.push.ui.pushoptin.PushOptInViewModel
import com.ralnenix.ogkit.push.ui.settings.PushSettingsViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import com.ralnenix.ogkit.push.data.PushOptInLocalDataSource
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.push.data.PushSystemDataSource
import com.ralnenix.ogkit.push.data.SavedPushOptInState
import androidx.datastore.core.DataStore
import androidx.lifecycle.ProcessLifecycleOwner
import java.time.Clock
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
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

        // The qualifier string must match the named lookup in the local data source definition
        // below; otherwise that lookup finds no definition.
        single<DataStore<SavedPushOptInState>>(named("push_opt_in")) {
            JsonDataStore(
                fileProvider = get<JsonDataStoreFileProvider>(),
                initializationValue = SavedPushOptInState(),
                jsonReader = ::readPushOptInState,
                jsonWriter = ::writePushOptInState
            )
        }

        // The process-wide lifecycle owner lets the repository re-check the system push state
        // whenever the whole app resumes.
        single { PushSystemDataSource(androidContext(), ProcessLifecycleOwner.get()) }

        // The injected clock is what the repository reads to timestamp each opt-in change.
        single { PushOptInLocalDataSource(get(named("push_opt_in")), androidContext(), Clock.systemDefaultZone()) }

        // singleOf resolves both constructor parameters from the definitions above.
        singleOf(::PushOptInRepository)

        // the push promotion layer: its link, its dialog in every tab's graph and its view model
        single { HandleDisplayPushPromotionLayer(get(), getConfigStateFlow()) } bind UrlHandler::class
        // bind also registers the instance under the NavGraphContributor type, not only its own
        // class.
        single { PushNavGraphContributor() } bind NavGraphContributor::class
        viewModel { PushOptInViewModel(get(), get(), getConfigStateFlow()) }
        viewModel { PushSettingsViewModel(get(), get(), get(), get(), getConfigFlow(), getConfigFlow()) }
    }

    companion object
}
