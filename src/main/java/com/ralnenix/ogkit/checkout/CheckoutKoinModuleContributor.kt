package com.ralnenix.ogkit.checkout

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedCoordinator
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedHandler
import com.ralnenix.ogkit.checkout.web.CheckoutWebFragmentViewModel
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import java.io.Closeable
import kotlin.reflect.full.createInstance

/**
 * The checkout: the handler of its links, its destination in the tabs' graphs, its screen's view
 * models and the one [CheckoutNavigator] that they share.
 */
class CheckoutKoinModuleContributor : KoinModuleContributor {

    override fun module(): Module = module {
        // One handler per implementing class.
        factory { CheckoutCompletedCoordinator(getAll<CheckoutCompletedHandler>().distinctBy { it::class }) }
        viewModel {
            // The base URL is shared in a child scope that is cancelled when the view model is cleared.
            val parentScope = getCoroutineScope()
            val checkoutJob = SupervisorJob(parentScope.coroutineContext[Job])
            val baseUrl = getConfigFlow<BaseUrlFeatureConfiguration>()
                .stateIn(CoroutineScope(parentScope.coroutineContext + checkoutJob), SharingStarted.Eagerly, BaseUrlFeatureConfiguration::class.createInstance())
            CheckoutActivityViewModel(get(), get(), get(), get(), get(), get(), getConfigFlow<CheckoutFeatureConfig>(), baseUrl)
                .also { it.addCloseable(Closeable { checkoutJob.cancel() }) }
        }
        single { CheckoutNavigator(getConfigStateFlow(), get(), getConfigStateFlow()) }
        viewModel { params -> CheckoutWebFragmentViewModel(params.get(), getConfigFlow<CheckoutFeatureConfig>(), get(), get()) }
        factory { CheckoutUrlHandler(getConfigStateFlow()) } bind UrlHandler::class
        factory { CheckoutNavGraphContributor() } bind NavGraphContributor::class
    }
}
