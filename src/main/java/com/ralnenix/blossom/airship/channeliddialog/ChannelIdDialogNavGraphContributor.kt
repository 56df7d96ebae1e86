/*
 * Adds the channel id dialog to a navigation graph as a dialog destination keyed by
 * ChannelIdDialogRoute.
 */
package com.ralnenix.blossom.airship.channeliddialog

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.dialog
import com.ralnenix.ogkit.navigation.NavGraphContributor

/** The channel id dialog in every tab's graph. */
class ChannelIdDialogNavGraphContributor : NavGraphContributor {
    override fun NavGraphBuilder.createNavGraphEntries() {
        // The route type is the destination's key; ChannelIdDialogDestinationLambda draws its
        // content.
        dialog<ChannelIdDialogRoute>(content = ChannelIdDialogDestinationLambda)
    }
}
