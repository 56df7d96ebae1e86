/*
 * Passes the Firebase instance ID token to Adjust as its push token each time the config flow
 * emits. The emitted config value is ignored, so only the timing of emissions matters. Nothing
 * runs until onPostCreate starts collecting in the given scope.
 */
package com.ralnenix.blossom.adjust

import android.content.Context
import com.adjust.sdk.Adjust
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.ralnenix.blossom.base.PostCreate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class AdjustUninstallTracking(
    context: Context,
    private val configFlow: Flow<*>,
    private val coroutineScope: CoroutineScope
) : PostCreate {
    /**
     * Both listeners are built once and reused on every fetch; this one hands the token, with the
     * constructor's context, to Adjust.
     */
    private val successListener = OnSuccessListener<InstanceIdResult> { instanceIdResult ->
        val token = instanceIdResult.token
        Adjust.setPushToken(token, context)
    }
    private val onFailureListener = OnFailureListener { e -> Timber.e(e) }

    override fun onPostCreate() {
        configFlow
            .onEach {
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(successListener)
                FirebaseInstanceId.getInstance().getInstanceId().addOnFailureListener(onFailureListener)
            }
            .launchIn(coroutineScope)
    }
}
