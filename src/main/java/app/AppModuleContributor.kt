/*
 * Registers the app's Koin bindings and names the base and assortment contributors it depends on.
 * The module's singletons are each built once; three are also registered under a shared interface
 * type, two of them under ParameterContributor. The single module is wrapped in a list to fit the
 * modules return shape.
 */
package app

import app.adjust.AppAwinAdjustEventParameterProvider
import app.adjust.AppPurchaseCompletedNetValueAdjustEventParameterProvider
import app.theme.AppThemeConfiguration
import com.ralnenix.blossom.adjust.ParameterContributor
import com.ralnenix.blossom.assortment.AssortmentKoinModuleContributor
import com.ralnenix.blossom.base.BaseKoinModuleContributor
import com.ralnenix.blossom.base.BuildConfiguration
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.base.network.UserAgentInfixProvider
import com.ralnenix.blossom.ui.theme.SunshineThemeConfiguration
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

class AppModuleContributor : KoinModuleContributor {
    override fun dependencies() = listOf(
        BaseKoinModuleContributor::class.java,
        AssortmentKoinModuleContributor::class.java,
    )
    override fun modules() = module {
        singleOf(::AppStoreSecretsInTokenSafe) bind PostCreate::class
        singleOf(::AppAwinAdjustEventParameterProvider) bind ParameterContributor::class
        singleOf(::AppPurchaseCompletedNetValueAdjustEventParameterProvider) bind ParameterContributor::class
        // Factory scope builds a fresh instance on every request, unlike the singleOf entries
        // above.
        factoryOf<UserAgentInfixProvider>(::LascanaUserAgentInfixProvider)
        // Passes the BuildConfig class object itself, not an instance.
        single { BuildConfiguration(BuildConfig::class.java) }
        // get() resolves the constructor argument from the container; callers see only the
        // SunshineThemeConfiguration type.
        single<SunshineThemeConfiguration> { AppThemeConfiguration(get()) }
    }.let(::listOf)
}
