/*
 * Registers the download feature in Koin. The nav-graph contributor and the URL handler are single
 * instances, also bound to their shared interfaces. The repository is one shared instance, and a
 * view model is built for each screen from the route passed as its parameter.
 */
package com.ralnenix.ogkit.download

import com.ralnenix.ogkit.base.getConfigFlow
import com.ralnenix.ogkit.base.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.download.data.DownloadRepository
import com.ralnenix.ogkit.download.ui.DownloadNavGraphContributor
import com.ralnenix.ogkit.download.ui.DownloadRoute
import com.ralnenix.ogkit.download.ui.DownloadUrlHandler
import com.ralnenix.ogkit.download.ui.DownloadViewModel
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/** The download: its destination in the tabs' graphs, the handler of its links, the repository and the screen's view model. */
class DownloadKoinModuleContributor : KoinModuleContributor {

    override fun module(): Module = module {
        single { DownloadNavGraphContributor() } bind NavGraphContributor::class
        single { DownloadUrlHandler(getConfigStateFlow<DownloadFeatureConfig>(), get()) } bind UrlHandler::class
        single { DownloadRepository(get(), get(), getConfigFlow(), get()) }
        viewModel { params ->
            val route = params.get<DownloadRoute>()
            // The caller must pass a DownloadRoute. Its url, mime type and explicit-download flag
            // reach the view model, but its userAgent does not.
            DownloadViewModel(get(), get(), route.url, route.mimetype, route.isExplicitDownload)
        }
    }
}
