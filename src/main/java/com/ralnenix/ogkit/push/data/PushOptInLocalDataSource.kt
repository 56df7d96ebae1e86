package com.ralnenix.ogkit.push.data

import android.content.Context
import androidx.datastore.core.DataStore
import java.time.Clock

/** The saved push choice, with the context and clock that stamp each change. */
class PushOptInLocalDataSource(
    val dataStore: DataStore<SavedPushOptInState>,
    val context: Context,
    val clock: Clock,
)
