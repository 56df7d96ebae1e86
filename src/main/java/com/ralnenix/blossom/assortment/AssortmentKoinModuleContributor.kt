package com.ralnenix.blossom.assortment

import com.ralnenix.ogkit.base.koin.KoinModuleContributor

/**
 * The assortment beans. Their definitions stand in ModuleKtLambda0 case 15 (repository, contributors,
 * post processors, view model, nav graph and URL handler); none of their classes is in the build yet,
 * so the module is still empty.
 */
class AssortmentKoinModuleContributor : KoinModuleContributor
