/*
 * Turns the app's own `ar` links into an ARNavigation that points the AR viewer at the model file.
 * Any other link gets null, so the Navigator goes on to the next handler. The handler keeps the
 * default priority.
 */
package com.ralnenix.ogkit.navigation

import android.net.Uri
import com.ralnenix.ogkit.base.AppSchemeProvider

/**
 * Shows a 3D model in Scene Viewer: `<app scheme>://ar?file=<model>` with Scene Viewer's optional
 * mode, title, link, sound, resizable and enable_vertical_placement parameters.
 */
class ARUrlHandler(
    private val appSchemeProvider: AppSchemeProvider,
) : UrlHandler {

    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? {
        val uri = Uri.parse(url)
        // Both the scheme and the host must match.
        if (uri.scheme != appSchemeProvider.appScheme || uri.host != "ar") return null
        // A link without a file parameter is not taken, so unless another handler takes it, the
        // drop handler asked last swallows it.
        val file = uri.getQueryParameter("file") ?: return null
        // Resizable and vertical placement become booleans only for the exact text true or false.
        // For example, resizable=1 or TRUE gives null, the same as leaving the parameter out.
        return ARNavigation(
            baseUri = Uri.parse(SCENE_VIEWER),
            fileUrl = file,
            mode = uri.getQueryParameter("mode"),
            title = uri.getQueryParameter("title"),
            link = uri.getQueryParameter("link"),
            sound = uri.getQueryParameter("sound"),
            resizable = uri.getQueryParameter("resizable")?.toBooleanStrictOrNull(),
            verticalPlacement = uri.getQueryParameter("enable_vertical_placement")?.toBooleanStrictOrNull(),
        )
    }

    private companion object {
        const val SCENE_VIEWER = "https://arvr.google.com/scene-viewer/1.2"
    }
}
