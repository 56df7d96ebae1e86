package com.ralnenix.ogkit.download.data

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.webkit.URLUtil
import com.ralnenix.ogkit.base.AppSchemeProvider
import com.ralnenix.ogkit.download.DownloadFeatureConfig
import com.ralnenix.ogkit.network.SessionRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads files into the cache's `downloads` folder, which the download FileProvider shares. Data
 * urls are kept in [downloadData] under the app url that [com.ralnenix.ogkit.download.ui.DownloadUrlHandler]
 * navigates to.
 */
class DownloadRepository(
    private val sessionRepository: SessionRepository,
    private val context: Context,
    private val config: Flow<DownloadFeatureConfig>,
    private val appSchemeProvider: AppSchemeProvider,
) {
    val downloadData: MutableMap<String, String> = mutableMapOf()

    private val client = OkHttpClient()

    /** The downloaded file; null when the url answers with a page instead of a file. */
    suspend fun downloadFile(url: String, mimetype: String?): File? = withContext(Dispatchers.IO) {
        val directory = File(context.cacheDir, "downloads").apply { mkdirs() }
        downloadData[url]?.let { data ->
            val file = File(directory, url.substringAfterLast('/') + ".pdf")
            file.writeBytes(Base64.decode(data.substringAfter(","), Base64.DEFAULT))
            return@withContext file
        }
        // The session's cookie goes only to the host that the session was started on.
        val request = Request.Builder().url(url).apply {
            sessionRepository.sessionData?.takeIf { it.uri.host == Uri.parse(url).host }?.cookie?.let { header("Cookie", it) }
        }.build()
        client.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "Download of $url failed: ${response.code}" }
            val contentType = response.header("Content-Type")
            if (contentType?.startsWith("text/html") == true) return@withContext null
            val file = File(directory, URLUtil.guessFileName(url, response.header("Content-Disposition"), mimetype ?: contentType))
            file.outputStream().use { response.body!!.byteStream().copyTo(it) }
            file
        }
    }
}
