package com.ralnenix.blossom.base.network

import android.content.Context
import android.os.Build
import com.ralnenix.blossom.base.network.BlossomUserAgentProvider.Contributor

/**
 *  Implements a [Contributor] that returns the user-agent string that is used when network requests
 *  are made. The user-agent string is taken form the package information of this app.
 */
class DefaultBlossomUserAgentContributor(
    private val context: Context
) : Contributor {

    /**
     * At -1 this snippet sorts ahead of contributors that keep the default priority 0.
     */
    override val priority = -1

    /**
     * Build app user-agent string form the app package information.
     * In detail, the string is built as
     * <pre>
     * "App=true;AppType=Android;AppVersion=$appVersion;Manufacturer=$manufacturer;Model=$deviceType"
     * </pre>
     * where a leading "d-" or "m-" is removed from the version name.
     *
     * @returns the app user-agent string as described.
     */
    override fun get(): String {
        // Only one prefix is stripped: "d-1.2" becomes "1.2", but "d-m-1.2" becomes "m-1.2". A
        // null versionName is written as the text "null".
        val appVersion = if (context.getPackageInfo().versionName?.startsWith("d-") == true) {
            context.getPackageInfo().versionName?.drop(2)
        } else if (context.getPackageInfo().versionName?.startsWith("m-") == true) {
            context.getPackageInfo().versionName?.drop(2)
        } else {
            context.getPackageInfo().versionName
        }
        val manufacturer = Build.MANUFACTURER
        val deviceType = Build.MODEL

        return "App=true;AppType=Android;AppVersion=$appVersion;Manufacturer=$manufacturer;Model=$deviceType"
    }
}

private fun Context.getPackageInfo() = packageManager.getPackageInfo(packageName, 0)
