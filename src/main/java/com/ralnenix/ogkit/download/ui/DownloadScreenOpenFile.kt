package com.ralnenix.ogkit.download.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import de.otto.lascana.R
import timber.log.Timber

/**
 * Tries to open given file (uri) by the given intent
 */
fun openFile(context: Context, intent: Intent, goBack: () -> Unit, uri: Uri, mime: String) {
    try {
        context.startActivity(intent);
    } catch (e: ActivityNotFoundException) {
        // Fall back to sharing the file with any app that accepts it
        try {
            val httpIntent = Intent();
            with(httpIntent) {
                action = Intent.ACTION_SEND
                // Lets the receiving app read the uri without holding its own permission.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                putExtra(Intent.EXTRA_STREAM, uri);
                type = mime
            }
            context.startActivity(httpIntent);
        } catch (e2: ActivityNotFoundException) {
            Timber.d(e2)
            // Reached only when neither the given intent nor the share intent found an app.
            val msg = context.getString(R.string.download_toastNoAppFound);
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    } finally {
        // Runs on every outcome; an exception other than ActivityNotFoundException still
        // propagates after this.
        goBack();
    }
}
