package com.ralnenix.ogkit.checkout

import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedCoordinator
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedHandler
import com.ralnenix.ogkit.checkout.web.CheckoutWebFragmentViewModel
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The checkout: the handler of its links, its destination in the tabs' graphs, its screen's view
 * models and the one [CheckoutNavigator] that they share.
 */
class CheckoutKoinModuleContributor : KoinModuleContributor {

    override fun module(): Module = module {
        // One handler per implementing class.
        factory { CheckoutCompletedCoordinator(getAll<CheckoutCompletedHandler>().distinctBy { it::class }) }
        viewModel {
            CheckoutActivityViewModel(get(), get(), get(), get(), get(), get(), getConfigStateFlow<CheckoutFeatureConfig>(), getConfigStateFlow())
        }
        single { CheckoutNavigator(getConfigStateFlow(), get(), getConfigStateFlow()) }
        viewModel { params -> CheckoutWebFragmentViewModel(params.get(), getConfigStateFlow<CheckoutFeatureConfig>(), get(), get()) }
        factory { CheckoutUrlHandler(getConfigStateFlow()) } bind UrlHandler::class
        factory { CheckoutNavGraphContributor() } bind NavGraphContributor::class
    }
}
