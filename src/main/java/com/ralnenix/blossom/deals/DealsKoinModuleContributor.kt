package com.ralnenix.blossom.deals

import com.ralnenix.appkit.OGAppKitImpl
import com.ralnenix.appkit.deals.OGDeals
import com.ralnenix.appkit.deals.dealsModule
import com.ralnenix.blossom.assortment.api.AssortmentPostProcessor
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.deals.navigation.DealsNavGraphContributor
import com.ralnenix.blossom.deals.navigation.DealsRoute
import com.ralnenix.blossom.deals.ui.CampaignDataStore
import com.ralnenix.blossom.deals.ui.DealsViewModel
import com.ralnenix.blossom.deals.ui.banner.CodeDealDataStore
import com.ralnenix.blossom.deals.ui.banner.DealsCodeReminderBannerActionProvider
import com.ralnenix.blossom.deals.ui.screens.game.shake.ShakeDetector
import com.ralnenix.blossom.deals.ui.screens.game.shake.ShakeViewModel
import com.ralnenix.blossom.user.impl.jsonDataStore
import com.ralnenix.blossom.web.banner.BannerContributor
import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.datetime.Instant
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The deals beans (MainActivityLambda2 case 7, their bodies in DealsKoinModuleContributorLambda1
 * cases 0 and 17 to 27): OGDeals from the appkit's deals module, the deals link and screen, the
 * configurator, the campaigns' banners in the assortment, the shake detector, the data stores of
 * the campaigns' onboarding and of the revealed codes, and the web screen's reminder of the last
 * revealed code.
 */
class DealsKoinModuleContributor : KoinModuleContributor {
    override fun module() = module {
        // The appkit's deals module is loaded before OGDeals is looked up.
        single<OGDeals> {
            get<OGAppKitImpl>().ensureModule(dealsModule)
            getKoin().scopeRegistry.rootScope.get<OGDeals>()
        }
        single { DealsUrlHandler(getConfigStateFlow()) } bind UrlHandler::class
        single { DealsBannerResolver(getConfigStateFlow(), get()) } bind AssortmentPostProcessor.Processor::class
        single { DealsNavGraphContributor() } bind NavGraphContributor::class
        single { DealsConfigurator(get(), get(), get(), getConfigFlow(), getCoroutineScope()) } bind PostCreate::class
        single { ShakeDetector(get()) }
        single { CampaignDataStore(jsonDataStore(androidContext(), "campaign_view_data", emptyMap(), INSTANTS)) }
        single { CodeDealDataStore(jsonDataStore(androidContext(), "code_deal_data_store", emptyMap(), INSTANTS)) }
        factory { DealsCodeReminderBannerActionProvider(get(), get(), get(), getConfigFlow(), get()) } bind BannerContributor::class
        viewModel { params ->
            DealsViewModel(get(), params.get<DealsRoute>().campaignId, get(), get(), get(), get(), get(), get())
        }
        // The view model stops at the first shake.
        viewModel { ShakeViewModel(get(), 1) }
    }

    private companion object {
        val INSTANTS = MapSerializer(String.serializer(), Instant.serializer())
    }
}
