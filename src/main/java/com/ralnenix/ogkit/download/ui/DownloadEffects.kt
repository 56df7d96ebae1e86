/*
 * Handles download view-model effects. DownloadEffects passes vm.effect and goBack to
 * handleEffect, with openDownload as the action for each effect. openDownload turns an OpenFile
 * effect into a view intent and hands it to openFile, which falls back to a share intent and
 * always calls goBack afterwards.
 */
package com.ralnenix.ogkit.download.ui

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun DownloadEffects(
    vm: DownloadViewModel,
    goBack: () -> Unit,
    context: Context,
    downloadRoute: DownloadRoute,
    lifecycleOwner: LifecycleOwner,
) {
    handleEffect(vm.effect, goBack) { effect ->
        openDownload(effect, context, downloadRoute, lifecycleOwner, goBack)
    }
}

/**
 * Opens the downloaded file through the download FileProvider: an ACTION_VIEW intent that may read
 * its content URI, started in [lifecycleOwner]'s scope (see [openFile]).
 */
fun openDownload(
    effect: DownloadViewModel.Effect,
    context: Context,
    downloadRoute: DownloadRoute,
    lifecycleOwner: LifecycleOwner,
    goBack: () -> Unit,
) {
    // Only OpenFile effects are expected here; any other effect makes this cast throw.
    val file = (effect as DownloadViewModel.Effect.OpenFile).file
    var mimeType = downloadRoute.mimetype
    val uri = FileProvider.getUriForFile(
        context,
        context.packageName + ".ogkit.download.fileprovider",
        file
    )
    // The type reported by the provider wins; the route's mimetype is kept only when the resolver
    // returns null.
    val resolvedType = context.contentResolver.getType(uri)
    if (resolvedType != null) {
        mimeType = resolvedType
    }
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    intent.setDataAndType(uri, mimeType)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    lifecycleOwner.lifecycleScope.launch { openFile(context, intent, goBack, uri, mimeType.orEmpty()) }
}
