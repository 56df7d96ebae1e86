package com.ralnenix.ogkit.download.ui

import android.content.Context
import androidx.lifecycle.LifecycleOwner

suspend fun DownloadEffects(
    vm: DownloadViewModel,
    goBack: () -> Unit,
    context: Context,
    downloadRoute: DownloadRoute,
    lifecycleOwner: LifecycleOwner,
) {
    // Each effect is passed to openDownload together with goBack.
    handleEffect(vm.effect, goBack) { effect ->
        openDownload(effect, context, downloadRoute, lifecycleOwner, goBack)
    }
}
