package com.ralnenix.ogkit.checkout

import androidx.navigation.NavGraphBuilder
import androidx.navigation.activity
import com.ralnenix.ogkit.checkout.web.CheckoutWebArgs
import com.ralnenix.ogkit.navigation.NavGraphContributor

/** The checkout in every tab's graph: [CheckoutActivity], started with the [CheckoutWebArgs] as its extras. */
class CheckoutNavGraphContributor : NavGraphContributor {
    override fun NavGraphBuilder.createNavGraphEntries() {
        activity<CheckoutWebArgs> { activityClass = CheckoutActivity::class }
    }
}
