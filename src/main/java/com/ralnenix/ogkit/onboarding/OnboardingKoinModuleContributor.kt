/*
 * Registers the onboarding's Koin definitions: a DataStore of OnboardingState under a name
 * qualifier, and a repository built from the onboarding configuration flow and that store. It also
 * registers the catalog contributor for the locale indicator, the screen and the tenant selection
 * dialog, plus the splash contributor and the view model.
 */
package com.ralnenix.ogkit.onboarding

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import com.ralnenix.blossom.ogkitcompat.readOnboardingState
import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.onboarding.elements.OnboardingLocaleIndicatorSpec
import com.ralnenix.ogkit.onboarding.elements.OnboardingScreenSpec
import com.ralnenix.ogkit.onboarding.elements.onboardingLocaleIndicatorContent
import com.ralnenix.ogkit.onboarding.elements.onboardingScreenContent
import com.ralnenix.ogkit.splash.SplashContributor
import com.ralnenix.ogkit.tenantselection.TenantSelectionDialog
import com.ralnenix.ogkit.tenantselection.TenantSelectionDialogSpec
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The onboarding (ImageGalleryLambda's last case, catalog registration in its case 28): its state
 * store, repository, catalog elements (with the tenant selection dialog, as the app's onboarding
 * configuration registers it in DispatchingLambda's case 18), splash veto and view model.
 */
class OnboardingKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module {
        // The onboarding DataStore is found only through this name qualifier.
        single<DataStore<OnboardingState>>(named("onboarding_state")) {
            // One value serves as the store's content when no file exists and as the replacement
            // when the file cannot be read.
            val defaultState = OnboardingState(false)
            // Being a single keeps one DataStore on this file, which DataStore requires. On
            // corruption the file is replaced with the default.
            DataStoreFactory.create(
                serializer = object : Serializer<OnboardingState> {
                    override val defaultValue = defaultState
                    // Reading is delegated to readOnboardingState while writing stores the JSON of
                    // OnboardingState as bytes, so both must agree on that format.
                    override suspend fun readFrom(input: InputStream) = readOnboardingState(input)
                    override suspend fun writeTo(t: OnboardingState, output: OutputStream) =
                        output.write(Json.encodeToString(OnboardingState.serializer(), t).encodeToByteArray())
                },
                corruptionHandler = ReplaceFileCorruptionHandler { defaultState },
                produceFile = { androidContext().dataStoreFile("onboarding_state") },
            )
        }
        // The qualifier must match the DataStore's name, or this lookup finds no definition.
        single { OnboardingRepository(getConfigFlow(), get(named("onboarding_state"))) }
        // A factory bound to ElementCatalogContributorImpl, so each lookup builds a new
        // contributor with these registrations.
        factory {
            OnboardingElementCatalogContributor {
                it.register<OnboardingLocaleIndicatorSpec>(emitter = onboardingLocaleIndicatorContent)
                it.register<OnboardingScreenSpec>(emitter = onboardingScreenContent)
                // Registering the dialog here is what lets OnboardingFragment's scope.retrieve
                // draw it.
                it.register<TenantSelectionDialogSpec>(emitter = { TenantSelectionDialog(this, it) })
            }
        } bind ElementCatalogContributorImpl::class
        single { OnboardingSplashContributor(get()) } bind SplashContributor::class
        viewModel { OnboardingViewModel(get()) }
    }
}
