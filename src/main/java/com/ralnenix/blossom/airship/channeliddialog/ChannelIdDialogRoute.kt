/*
 * Serializable navigation route that the URL handler uses to open the channel id dialog.
 */
package com.ralnenix.blossom.airship.channeliddialog

import com.ralnenix.ogkit.navigation.Navigation

import kotlinx.serialization.Serializable

@Serializable
public data object ChannelIdDialogRoute : Navigation.JetpackNavigation.Route
